package punchy.client.render;

import java.util.EnumMap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/**
 * How far a held item is lifted while the player falls, per hand, from 0 to 1. It eases toward
 * the same fall target as the lids, on values of its own.
 */
public final class InHandFallPhysics {
    private static final EnumMap<InteractionHand, Float> OFFSET = new EnumMap<>(InteractionHand.class);
    private static final EnumMap<InteractionHand, Long> LAST_UPDATE = new EnumMap<>(InteractionHand.class);

    private InHandFallPhysics() {
    }

    public static float update(Player player, InteractionHand hand) {
        return InHandLidPhysics.updateLid(OFFSET, LAST_UPDATE, hand, InHandLidPhysics.computeFallTarget(player));
    }
}
