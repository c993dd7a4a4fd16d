// Stand-in for Forge.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

@FunctionalInterface
public interface IModFile {
    Path findResource(String... path);
}
