/*
 * Draws a held chest-type block item with its block entity renderer instead of the flat item. On
 * every call tryRender builds a fresh proxy block entity from the item's default block state and
 * attaches the client level when there is one. It sets the lid openness from InHandLidPhysics
 * using the per-hand maps LID_OPEN and LID_LAST_UPDATE. It then renders the entity at the origin
 * inside a ChestInHandContext push/pop. A false return means nothing was drawn.
 */
package punchy.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.TrappedChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.EnderChestBlockEntity;
import net.minecraft.world.level.block.entity.TrappedChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import punchy.compat.EmfEtfCemCompat;

public final class ChestInHandRenderer {
    // Dummy position so block entity renderer has a BlockPos.
    private static final BlockPos ORIGIN = BlockPos.ZERO;
    /**
     * Lid openness and last update time per hand, kept across frames because the block entity is
     * rebuilt on each call.
     */
    private static final EnumMap<InteractionHand, Float> LID_OPEN = new EnumMap<>(InteractionHand.class);
    private static final EnumMap<InteractionHand, Long> LID_LAST_UPDATE = new EnumMap<>(InteractionHand.class);

    private ChestInHandRenderer() {
    }

    public static boolean isChestStack(ItemStack stack) {
        return isChest(stack);
    }

    public static boolean tryRender(
            ItemStack stack,
            InteractionHand hand,
            PoseStack matrices,
            MultiBufferSource buffer,
            int light
    ) {
        if (!isChest(stack)) {
            return false;
        }
        BlockState state = chestState(stack);
        if (state == null) {
            return false;
        }
        BlockEntity blockEntity = createBlockEntity(state);
        if (blockEntity == null) {
            return false;
        }

        Minecraft client = Minecraft.getInstance();
        if (client == null) {
            return false;
        }
        // Without a level the block entity is still rendered, just with no level attached.
        Level level = client.level;
        if (level != null) {
            blockEntity.setLevel(level);
        }

        BlockEntityRenderDispatcher dispatcher = client.getBlockEntityRenderDispatcher();
        if (dispatcher == null) {
            return false;
        }
        BlockEntityRenderer<BlockEntity> renderer = dispatcher.getRenderer(blockEntity);
        if (renderer == null) {
            return false;
        }

        // A block with no proxy target keeps physics on; with physics off the lid stays at 0.
        EmfEtfCemCompat.ProxyPhysicsTarget proxyTarget = EmfEtfCemCompat.resolveChestTarget(state.getBlock());
        boolean disablePhysics = proxyTarget != null && EmfEtfCemCompat.disableProxyPhysics(proxyTarget);
        float open = 0.0f;
        if (!disablePhysics) {
            float target = InHandLidPhysics.computeFallTarget(client.player);
            open = InHandLidPhysics.updateLid(LID_OPEN, LID_LAST_UPDATE, hand, target);
        }

        // Only the three proxy subclasses take the openness; a block entity created by another
        // EntityBlock keeps its own openness logic and ignores the physics value.
        if (blockEntity instanceof PunchyChestBlockEntity chest) {
            chest.punchy$setOpen(open);
        } else if (blockEntity instanceof PunchyTrappedChestBlockEntity trapped) {
            trapped.punchy$setOpen(open);
        } else if (blockEntity instanceof PunchyEnderChestBlockEntity ender) {
            ender.punchy$setOpen(open);
        }
        // Popped in finally so a failing render cannot leave the context pushed.
        ChestInHandContext.push();
        try {
            renderer.render(blockEntity, 0.0f, matrices, buffer, light, OverlayTexture.NO_OVERLAY, Vec3.ZERO);
        } finally {
            ChestInHandContext.pop();
        }
        return true;
    }

    /**
     * Accepts non-empty stacks of block items whose block is an AbstractChestBlock,
     * EnderChestBlock or TrappedChestBlock; null, empty and non-block items give false.
     */
    private static boolean isChest(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (stack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            return block instanceof AbstractChestBlock
                    || block instanceof EnderChestBlock
                    || block instanceof TrappedChestBlock;
        }
        return false;
    }

    private static BlockState chestState(ItemStack stack) {
        if (stack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            return block.defaultBlockState();
        }
        return null;
    }

    /**
     * The vanilla chest, trapped chest and ender chest are matched by identity and get proxies
     * whose lid can be driven. Any other block that can make a block entity gets its own, and
     * anything else returns null, so tryRender reports false.
     */
    private static BlockEntity createBlockEntity(BlockState state) {
        Block block = state.getBlock();
        if (block == Blocks.ENDER_CHEST) {
            return new PunchyEnderChestBlockEntity(ORIGIN, state);
        }
        if (block == Blocks.TRAPPED_CHEST) {
            return new PunchyTrappedChestBlockEntity(ORIGIN, state);
        }
        if (block == Blocks.CHEST) {
            return new PunchyChestBlockEntity(ORIGIN, state);
        }
        if (block instanceof EntityBlock entityBlock) {
            return entityBlock.newBlockEntity(ORIGIN, state);
        }
        return null;
    }

    /**
     * Returns the stored openness regardless of partial tick, so the chest renderer shows the lid
     * exactly where the physics put it.
     */
    private static final class PunchyChestBlockEntity extends ChestBlockEntity {
        private float punchy$open;

        private PunchyChestBlockEntity(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        private void punchy$setOpen(float open) {
            this.punchy$open = open;
        }

        @Override
        public float getOpenNess(float partialTicks) {
            return punchy$open;
        }
    }

    /**
     * Same fixed-openness override, kept as a trapped chest subclass so the dispatcher picks the
     * trapped chest renderer.
     */
    private static final class PunchyTrappedChestBlockEntity extends TrappedChestBlockEntity {
        private float punchy$open;

        private PunchyTrappedChestBlockEntity(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        private void punchy$setOpen(float open) {
            this.punchy$open = open;
        }

        @Override
        public float getOpenNess(float partialTicks) {
            return punchy$open;
        }
    }

    /**
     * Same fixed-openness override for the ender chest, so its renderer also follows the per-hand
     * physics value.
     */
    private static final class PunchyEnderChestBlockEntity extends EnderChestBlockEntity {
        private float punchy$open;

        private PunchyEnderChestBlockEntity(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        private void punchy$setOpen(float open) {
            this.punchy$open = open;
        }

        @Override
        public float getOpenNess(float partialTicks) {
            return punchy$open;
        }
    }
}
