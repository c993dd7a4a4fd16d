// Stand-in for the game: records what the renderers draw.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Vector3f;

/**
 * Keeps a list of what was drawn, with each draw's translation and x scale, unlike the game's
 * interface, which hands out vertex buffers.
 */
public class MultiBufferSource {
    public final List<Drawn> drawn = new ArrayList<>();
    public void record(String what, String valueName, float value, int light, PoseStack pose) {
        Vector3f at = pose.pose().getTranslation(new Vector3f());
        drawn.add(new Drawn(what, valueName, value, light, at, pose.pose().getScale(new Vector3f()).x));
    }
    public record Drawn(String what, String valueName, float value, int light, Vector3f at, float scale) {
        @Override
        public String toString() {
            return String.format("%s%s light=%d at (%.3f, %.3f, %.3f) scale %.3f", what,
                    valueName == null ? "" : String.format(" %s=%.3f", valueName, value), light, at.x, at.y, at.z, scale);
        }
    }
}
