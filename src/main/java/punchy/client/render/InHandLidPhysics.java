package punchy.client.render;

import java.util.EnumMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/**
 * Eases a per-hand value toward a target that grows with the player's falling speed.
 */
public final class InHandLidPhysics {
    // A fall of this many blocks a tick or faster gives the full target of 1.
    private static final double FULL_FALL_SPEED = 0.5;
    // Each game tick closes this share of the distance to the target.
    private static final float SHARE_PER_TICK = 0.3f;

    private InHandLidPhysics() {
    }

    public static float computeFallTarget(Player player) {
        if (player == null) {
            return 0.0f;
        }
        double fallSpeed = -player.getDeltaMovement().y;
        return fallSpeed <= 0.0 ? 0.0f : (float) Math.min(1.0, fallSpeed / FULL_FALL_SPEED);
    }

    /**
     * Moves the hand's value toward the target once for each game tick since its last update, and
     * returns it. A hand seen for the first time starts at 0. Without a level no time passes.
     */
    public static float updateLid(
            EnumMap<InteractionHand, Float> openMap,
            EnumMap<InteractionHand, Long> lastUpdateMap,
            InteractionHand hand,
            float target
    ) {
        Minecraft client = Minecraft.getInstance();
        long now = client.level != null ? client.level.getGameTime() : lastUpdateMap.getOrDefault(hand, 0L);
        long last = lastUpdateMap.getOrDefault(hand, now);
        float open = openMap.getOrDefault(hand, 0.0f);
        open = target + (open - target) * (float) Math.pow(1.0f - SHARE_PER_TICK, Math.max(0L, now - last));
        openMap.put(hand, open);
        lastUpdateMap.put(hand, now);
        return open;
    }
}
