/*
 * Replaces the value of vanilla's use_duration property at the head of get, but only for the stack
 * the local first-person player is using from a hand. Every early return leaves vanilla's own
 * calculation running. When the player stops using an item, the release and mesh anchors in
 * UseAnimationSuppressor are cleared. A masked horn use, or suppression, gives zero. Otherwise the
 * remaining ticks are rebuilt from the recorded start tick and the world's game time, and bows and
 * uncharged crossbows get elapsed values recomputed from that start.
 */
package punchy.mixin.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.client.render.UseAnimationSuppressor;
import punchy.client.state.UseItemStateMachine;
import punchy.config.PunchyConfig;
import punchy.mixin.client.accessor.UseDurationAccessor;

/**
 * Overrides the vanilla {@code use_duration} item property for the local
 * player in first person. While the use animation is suppressed the property
 * reads zero; otherwise it is derived from Punchy's recorded release start
 * tick, falling back to the player's remaining use ticks.
 */
@Mixin(UseDuration.class)
public abstract class UseDurationPropertyMixin {

    @Inject(method = "get", at = @At("HEAD"), cancellable = true)
    private void punchy$gateUseDuration(ItemStack stack, ClientLevel world, LivingEntity owner, int seed, CallbackInfoReturnable<Float> cir) {
        // A blacklisted item in use by any player, not only the local one, keeps the vanilla
        // property.
        if (isUsingBlacklistedItem(owner)) {
            return;
        }
        // Falls through to vanilla when the rendered stack itself is blacklisted and drawn for the
        // local player in first person.
        if (shouldSkipBlacklist(stack, owner)) {
            return;
        }
        // The cast through Object lets the pattern bind an alias, and it rejects a null owner
        // because instanceof is false for null.
        if (!((Object) owner instanceof LivingEntity living)) {
            return;
        }
        if (!(living instanceof Player player)) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // Third-person views and other players keep vanilla values, because only the local
        // player's own first-person hand is changed.
        if (mc == null || mc.options == null || mc.options.getCameraType() != CameraType.FIRST_PERSON || mc.player != player) {
            return;
        }
        if (!player.isUsingItem()) {
            // Clearing both anchors when use ends stops the next use from measuring elapsed time
            // against a stale start tick.
            UseAnimationSuppressor.clearReleaseStart();
            UseAnimationSuppressor.clearMeshStart();
            return;
        }

        ItemStack useStack = player.getUseItem();
        if (useStack.isEmpty()) {
            return;
        }
        // This compares identity, not equality, so only the exact stack instance in use is
        // rewritten.
        if (stack.isEmpty() || useStack != stack) {
            return;
        }

        // Hands are matched by item and components, main hand first, so identical stacks in both
        // hands resolve to the main hand; a stack in neither hand gives null.
        InteractionHand resolvedHand = resolveHand(player, stack);
        if (resolvedHand == null) {
            return;
        }

        if (UseItemStateMachine.shouldMaskVanillaHornUse(player, resolvedHand)) {
            cir.setReturnValue(0f);
            return;
        }
        // Items for which shouldPreserveUseProperties holds keep their computed value even while
        // suppressed.
        if ((UseAnimationSuppressor.isSuppressed(resolvedHand) || UseAnimationSuppressor.isForced()) && !shouldPreserveUseProperties(useStack)) {
            cir.setReturnValue(0f);
            return;
        }

        UseDurationAccessor accessor = (UseDurationAccessor) this;
        // True when this property instance reports ticks remaining rather than ticks elapsed.
        boolean remaining = accessor.punchy$isRemaining();
        long startTick = UseAnimationSuppressor.getReleaseStartTick(resolvedHand);
        int startRemaining = UseAnimationSuppressor.getReleaseStartRemainingTicks(resolvedHand);

        int ticks;
        // Example: start tick 100, startRemaining 72000 and game time 110 give elapsed 10 and
        // ticks 71990. If any anchor is negative or world is null, the player's live remaining
        // ticks are used instead.
        if (startTick >= 0 && world != null && startRemaining >= 0) {
            long elapsed = Math.max(0L, world.getGameTime() - startTick);
            ticks = Math.max(0, startRemaining - (int) elapsed);
        } else {
            ticks = player.getUseItemRemainingTicks();
        }

        int totalUse = useStack.getUseDuration(player);
        // Example in elapsed mode: totalUse 72000 and ticks 71990 give 10.
        float result = remaining ? ticks : totalUse - ticks;

        // With a recorded release start, bows and uncharged crossbows measure
        // elapsed time from that start instead of from the full use duration.
        if (!remaining && startTick >= 0 && startRemaining >= 0) {
            if (useStack.getItem() instanceof BowItem) {
                // Example: startRemaining 72000 and ticks 71990 give 10, so ticks used before the
                // recorded start are not counted.
                result = Math.max(0, startRemaining - ticks);
            }
            else if (useStack.getItem() instanceof CrossbowItem && !CrossbowItem.isCharged(useStack)) {
                int chargeDuration = CrossbowItem.getChargeDuration(useStack, player);
                if (chargeDuration > 0) {
                    // This is the remaining-tick count at which the charge is complete, e.g. 72000
                    // - 25 = 71975.
                    int endRemaining = Math.max(0, totalUse - chargeDuration);
                    // Map progress from the mesh-start anchor (or the release
                    // start if unset) to the end of the charge onto the full
                    // charge duration.
                    int anchorRemaining = UseAnimationSuppressor.getMeshStartRemainingTicks(resolvedHand);
                    if (anchorRemaining < 0) anchorRemaining = startRemaining;
                    // Example: charge 25, endRemaining 71975, anchor 71990 gives window 15; at
                    // ticks 71980 elapsed is 10, frac about 0.667, result about 16.7. The shorter
                    // window therefore still reaches the full charge duration.
                    if (anchorRemaining >= endRemaining && anchorRemaining <= totalUse) {
                        // The floor of 1 avoids dividing by zero when the anchor equals
                        // endRemaining.
                        int window = Math.max(1, anchorRemaining - endRemaining);
                        int elapsed = Math.max(0, anchorRemaining - ticks);
                        float frac = (float) elapsed / window;
                        float scale = Mth.clamp(frac, 0.0f, 1.0f);
                        result = scale * chargeDuration;
                    } else {
                        // An anchor outside endRemaining..totalUse falls back to plain elapsed
                        // time since the release start.
                        result = Math.max(0, startRemaining - ticks);
                    }
                } else {
                    result = Math.max(0, startRemaining - ticks);
                }
            }
        }

        cir.setReturnValue(result);
    }

    /**
     * True only for a non-empty, blacklisted stack that is rendered for the local player in first
     * person.
     */
    private static boolean shouldSkipBlacklist(ItemStack stack, LivingEntity owner) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (!(owner instanceof Player player)) {
            return false;
        }
        if (!PunchyConfig.isItemBlacklisted(stack)) {
            return false;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.options == null || mc.options.getCameraType() != CameraType.FIRST_PERSON) {
            return false;
        }
        return mc.player == player;
    }

    /**
     * Checks the item actually in use rather than the stack being rendered.
     */
    private static boolean isUsingBlacklistedItem(LivingEntity owner) {
        if (!(owner instanceof Player player)) {
            return false;
        }
        if (!player.isUsingItem()) {
            return false;
        }
        ItemStack useStack = player.getUseItem();
        return PunchyConfig.isItemBlacklisted(useStack);
    }

    private static InteractionHand resolveHand(Player player, ItemStack stack) {
        if (player == null || stack == null) {
            return null;
        }
        ItemStack main = player.getMainHandItem();
        ItemStack off = player.getOffhandItem();
        if (ItemStack.isSameItemSameComponents(main, stack)) {
            return InteractionHand.MAIN_HAND;
        }
        if (ItemStack.isSameItemSameComponents(off, stack)) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    /**
     * True for any non-empty item other than a shield, trident, bow or crossbow, and only while
     * suppression is not forced.
     */
    private static boolean shouldPreserveUseProperties(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        if (stack.getItem() instanceof ShieldItem || stack.getItem() instanceof TridentItem) {
            return false;
        }
        if (stack.getItem() instanceof BowItem || stack.getItem() instanceof CrossbowItem) {
            return false;
        }
        if (UseAnimationSuppressor.isForced()) {
            return false;
        }
        return true;
    }
}
