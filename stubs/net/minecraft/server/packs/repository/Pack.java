// Stand-in for the game: a pack whose pack.mcmeta holds a pack format.
package net.minecraft.server.packs.repository;

import java.io.Reader;
import java.nio.file.Files;
import com.google.gson.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;

public record Pack(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources, PackSelectionConfig selection) {
    /**
     * Reads only pack.mcmeta under the root and ignores type; any read or parse failure, or a
     * missing pack_format, gives null.
     */
    public static Pack readMetaAndCreate(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        try (Reader reader = Files.newBufferedReader(resources.root().resolve("pack.mcmeta"))) {
            JsonObject pack = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("pack");
            return pack != null && pack.has("pack_format") ? new Pack(location, resources, selection) : null;
        } catch (Exception e) {
            return null;
        }
    }
    public String getId() { return location.id(); }
    public Component getTitle() { return location.title(); }
    public boolean isRequired() { return selection.required(); }
    public Position getDefaultPosition() { return selection.defaultPosition(); }
    public enum Position { TOP, BOTTOM }
}
