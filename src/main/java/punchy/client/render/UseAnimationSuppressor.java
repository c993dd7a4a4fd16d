package punchy.client.render;

import java.util.Arrays;

import net.minecraft.world.InteractionHand;

/**
 * Per-hand state of the use animation that UseDurationPropertyMixin reads: whether it is
 * suppressed, when the release started (game tick and remaining use ticks) and the remaining use
 * ticks when the crossbow mesh started. -1 means unset. Forced suppression applies to both hands.
 */
public final class UseAnimationSuppressor {
    private static final boolean[] SUPPRESSED = new boolean[2];
    private static final long[] RELEASE_START_TICK = {-1L, -1L};
    private static final int[] RELEASE_START_REMAINING = {-1, -1};
    private static final int[] MESH_START_REMAINING = {-1, -1};
    private static boolean forced;

    private UseAnimationSuppressor() {
    }

    public static boolean isSuppressed(InteractionHand hand) {
        return SUPPRESSED[hand.ordinal()];
    }

    public static void setSuppressed(InteractionHand hand, boolean suppressed) {
        SUPPRESSED[hand.ordinal()] = suppressed;
    }

    public static long getReleaseStartTick(InteractionHand hand) {
        return RELEASE_START_TICK[hand.ordinal()];
    }

    public static int getReleaseStartRemainingTicks(InteractionHand hand) {
        return RELEASE_START_REMAINING[hand.ordinal()];
    }

    public static void setReleaseStart(InteractionHand hand, long gameTick, int remainingTicks) {
        RELEASE_START_TICK[hand.ordinal()] = gameTick;
        RELEASE_START_REMAINING[hand.ordinal()] = remainingTicks;
    }

    public static void clearReleaseStart() {
        Arrays.fill(RELEASE_START_TICK, -1L);
        Arrays.fill(RELEASE_START_REMAINING, -1);
    }

    public static int getMeshStartRemainingTicks(InteractionHand hand) {
        return MESH_START_REMAINING[hand.ordinal()];
    }

    public static void setMeshStart(InteractionHand hand, int remainingTicks) {
        MESH_START_REMAINING[hand.ordinal()] = remainingTicks;
    }

    public static void clearMeshStart() {
        Arrays.fill(MESH_START_REMAINING, -1);
    }

    public static boolean isForced() {
        return forced;
    }

    public static void setForced(boolean value) {
        forced = value;
    }
}
