// Stand-in for the game.
package net.minecraft.server.packs;

import java.nio.file.Path;

public class PathPackResources {
    public record PathResourcesSupplier(Path root) {
    }
}
