// Stand-in for the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only these five blocks exist in this stub, unlike the game's full block registry.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block CHEST = register("chest", new ChestBlock());
    public static final Block TRAPPED_CHEST = register("trapped_chest", new TrappedChestBlock());
    public static final Block ENDER_CHEST = register("ender_chest", new EnderChestBlock());
    private static Block register(String id, Block block) { return BuiltInRegistries.BLOCK.register(id, block); }
}
