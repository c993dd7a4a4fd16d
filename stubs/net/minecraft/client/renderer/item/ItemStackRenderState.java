// Stand-in for the game.
package net.minecraft.client.renderer.item;

import java.util.function.Supplier;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.joml.Vector3f;

public class ItemStackRenderState {
    public enum FoilType { NONE }
    /**
     * Holds fields only, with no setters or render method, unlike the game's layer state.
     */
    public class LayerRenderState {
        private RenderType renderType;
        private FoilType foilType;
        private int[] tintLayers;
        private ItemTransform transform;
        private boolean usesBlockLight;
        private TextureAtlasSprite particleIcon;
        private Supplier<Vector3f[]> extents;
    }
}
