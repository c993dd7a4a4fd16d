package punchy.platform.services;

import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * What the mod needs from the loader it runs on. Services.PLATFORM holds the loader's
 * implementation.
 */
public interface IClientPlatform {
    void registerKeyMapping(KeyMapping mapping);

    void registerClientTickEnd(Consumer<Minecraft> handler);

    void registerReloadListener(ResourceLocation id, Consumer<ResourceManager> handler);

    boolean isModLoaded(String modId);
}
