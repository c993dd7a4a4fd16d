// Stand-in for Forge.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModFileInfo> mods = new HashMap<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public IModFileInfo getModFileById(String modId) { return mods.get(modId); }
    /**
     * Forge has no addMod or removeMod; here findResource joins the path parts with slashes under
     * root.
     */
    public void addMod(String modId, Path root) { mods.put(modId, () -> path -> root.resolve(String.join("/", path))); }
    public void removeMod(String modId) { mods.remove(modId); }
}
