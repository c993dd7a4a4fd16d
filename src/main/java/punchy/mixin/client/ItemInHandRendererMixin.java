/*
 * Hooks the start of the held-item drawing call. In first person it sends boat stacks to the boat
 * renderer and chest stacks to the chest renderer, and cancels the vanilla drawing only when that
 * renderer reports it drew. Third-person and other display contexts pass through untouched.
 */
package punchy.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.client.render.BoatInHandRenderer;
import punchy.client.render.ChestInHandRenderer;

/**
 * Draws held boats and chests in first person through the mod's renderers. When one of them has
 * drawn the stack, the vanilla item drawing is cancelled.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    @Inject(method = "renderItem", at = @At("HEAD"), cancellable = true)
    private void punchy$renderInHand(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack matrices, MultiBufferSource buffer, int light, CallbackInfo ci) {
        if (!context.firstPerson()) {
            return;
        }
        // This is an identity comparison. Any stack that is not the main-hand instance counts as
        // the off hand, even if its contents are equal.
        InteractionHand hand = stack == entity.getMainHandItem() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        // A boat stack never reaches the chest check, even when the boat renderer declines to draw
        // it.
        boolean drawn = BoatInHandRenderer.isBoatStack(stack)
                ? BoatInHandRenderer.tryRender(stack, hand, matrices, buffer, light)
                : ChestInHandRenderer.isChestStack(stack) && ChestInHandRenderer.tryRender(stack, hand, matrices, buffer, light);
        if (drawn) {
            ci.cancel();
        }
    }
}
