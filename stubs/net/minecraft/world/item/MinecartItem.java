// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.AbstractMinecart;

public class MinecartItem extends Item {
    /**
     * Never assigned in this stub, so it stays null; the game's constructor sets it.
     */
    private EntityType<? extends AbstractMinecart> type;
}
