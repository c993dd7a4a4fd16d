// Stand-in for the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockState state;
    private Level level;
    /**
     * Drops pos, unlike the game, which keeps it as the block entity's position.
     */
    public BlockEntity(BlockPos pos, BlockState state) { this.state = state; }
    public BlockState getBlockState() { return state; }
    public void setLevel(Level level) { this.level = level; }
}
