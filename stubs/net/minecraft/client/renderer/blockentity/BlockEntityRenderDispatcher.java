// Stand-in for the game: chests are drawn with their reported lid openness.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.*;

public class BlockEntityRenderDispatcher {
    private final BlockEntityRenderer<BlockEntity> chestRenderer = (chest, partialTick, pose, buffer, light, overlay, cameraPos) -> buffer.record(
            "block entity " + BuiltInRegistries.BLOCK.getKey(chest.getBlockState().getBlock()), "open", ((LidBlockEntity) chest).getOpenNess(partialTick), light, pose);
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        // Only lid block entities get a renderer here, and it records openness; any other block
        // entity gives null, unlike the game's per-type renderers.
        return blockEntity instanceof LidBlockEntity ? (BlockEntityRenderer<E>) chestRenderer : null;
    }
}
