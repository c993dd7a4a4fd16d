/*
 * Gives read access to an item layer's render type, foil type, tint layers, block-light flag,
 * particle sprite and extents supplier, plus read and write access to its transform.
 */
package punchy.mixin.client.accessor;

import java.util.function.Supplier;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemStackRenderState.LayerRenderState.class)
public interface ItemStackRenderStateLayerAccessor {
    @Accessor("renderType")
    RenderType punchy$getRenderType();

    @Accessor("foilType")
    ItemStackRenderState.FoilType punchy$getFoilType();

    @Accessor("tintLayers")
    int[] punchy$getTintLayers();

    @Accessor("transform")
    ItemTransform punchy$getTransform();

    /**
     * This setter writes the same transform field the getter above reads, so a write changes what
     * punchy$getTransform returns afterwards.
     */
    @Accessor("transform")
    void punchy$setTransform(ItemTransform transform);

    @Accessor("usesBlockLight")
    boolean punchy$usesBlockLight();

    @Accessor("particleIcon")
    TextureAtlasSprite punchy$getParticleIcon();

    @Accessor("extents")
    Supplier<Vector3f[]> punchy$getExtents();
}
