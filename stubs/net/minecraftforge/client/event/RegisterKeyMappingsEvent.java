// Stand-in for Forge.
package net.minecraftforge.client.event;

import java.util.function.Consumer;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Consumer<KeyMapping> mappings;
    public RegisterKeyMappingsEvent(Consumer<KeyMapping> mappings) { this.mappings = mappings; }
    /**
     * Only forwards it; Forge appends it to the options' keyMappings.
     */
    public void register(KeyMapping mapping) { mappings.accept(mapping); }
}
