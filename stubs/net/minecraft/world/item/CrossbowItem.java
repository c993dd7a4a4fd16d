// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class CrossbowItem extends Item {
    public CrossbowItem() { super(72000); }
    // The stand-in has no ammunition, so no crossbow is ever loaded.
    public static boolean isCharged(ItemStack stack) { return false; }
    public static int getChargeDuration(ItemStack stack, LivingEntity entity) { return 25; }
}
