// Stand-in for the game.
package net.minecraft.world.level.block;

public abstract class AbstractChestBlock extends Block {
}
