// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

/**
 * Only these thirteen items are registered in this stub, each without Item.Properties, unlike the
 * game's full item registry.
 */
public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE));
    public static final Item CHEST = register("chest", new BlockItem(Blocks.CHEST));
    public static final Item TRAPPED_CHEST = register("trapped_chest", new BlockItem(Blocks.TRAPPED_CHEST));
    public static final Item ENDER_CHEST = register("ender_chest", new BlockItem(Blocks.ENDER_CHEST));
    public static final Item OAK_BOAT = register("oak_boat", new BoatItem(EntityType.OAK_BOAT));
    public static final Item OAK_CHEST_BOAT = register("oak_chest_boat", new BoatItem(EntityType.OAK_CHEST_BOAT));
    public static final Item BAMBOO_RAFT = register("bamboo_raft", new BoatItem(EntityType.BAMBOO_RAFT));
    public static final Item BAMBOO_CHEST_RAFT = register("bamboo_chest_raft", new BoatItem(EntityType.BAMBOO_CHEST_RAFT));
    public static final Item BOW = register("bow", new BowItem());
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem());
    public static final Item TRIDENT = register("trident", new TridentItem());
    public static final Item GOAT_HORN = register("goat_horn", new InstrumentItem());
    private static Item register(String id, Item item) { return BuiltInRegistries.ITEM.register(id, item); }
}
