// Stand-in for the game: ids and values map both ways, with a default.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    public DefaultedRegistry(String defaultKey) { this.defaultKey = ResourceLocation.withDefaultNamespace(defaultKey); }
    /**
     * Registering an id again quietly overwrites it here, while the game throws on duplicate keys.
     */
    public <V extends T> V register(String path, V value) {
        values.put(ResourceLocation.withDefaultNamespace(path), value);
        keys.put(value, ResourceLocation.withDefaultNamespace(path));
        return value;
    }
    public ResourceLocation getKey(T value) { return keys.getOrDefault(value, defaultKey); }
    public T getValue(ResourceLocation id) { return values.getOrDefault(id, values.get(defaultKey)); }
}
