// Stand-in for the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

/**
 * Records the item id and its use duration instead of drawing the item, unlike the game.
 */
public class ItemInHandRenderer {
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffer, int light) {
        if (!stack.isEmpty()) {
            float useDuration = new UseDuration(false).get(stack, Minecraft.getInstance().level, entity, 0);
            buffer.record("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()), "use_duration", useDuration, light, pose);
        }
    }
}
