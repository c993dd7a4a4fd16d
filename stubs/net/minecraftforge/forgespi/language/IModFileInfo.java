// Stand-in for Forge.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

@FunctionalInterface
public interface IModFileInfo {
    IModFile getFile();
}
