// Stand-in for the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements LidBlockEntity {
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    /**
     * Always closed here; the game interpolates the lid's angle.
     */
    @Override public float getOpenNess(float partialTicks) { return 0.0f; }
}
