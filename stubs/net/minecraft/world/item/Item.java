// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class Item {
    private final int useDuration;
    public Item() { this(0); }
    protected Item(int useDuration) { this.useDuration = useDuration; }
    /**
     * Ignores the stack and gives the constructor's fixed value, where the game's Item reads the
     * stack's consumable component.
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return useDuration; }
}
