// Stand-in for the game: a resource's file in the first pack that holds it.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceManager {
    Optional<Path> getResource(ResourceLocation id);
}
