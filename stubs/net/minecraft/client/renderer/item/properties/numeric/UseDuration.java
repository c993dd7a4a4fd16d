// Stand-in for the game.
package net.minecraft.client.renderer.item.properties.numeric;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class UseDuration {
    private final boolean remaining;
    public UseDuration(boolean remaining) { this.remaining = remaining; }
    public float get(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        if (entity == null || entity.getUseItem() != stack) {
            return 0.0f;
        }
        int left = entity.getUseItemRemainingTicks();
        return remaining ? left : stack.getUseDuration(entity) - left;
    }
}
