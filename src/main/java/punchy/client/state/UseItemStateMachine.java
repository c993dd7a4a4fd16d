package punchy.client.state;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;

/**
 * Decisions about the item a player is using. A goat horn (an instrument) in use in the given hand
 * has its vanilla use animation masked.
 */
public final class UseItemStateMachine {
    private UseItemStateMachine() {
    }

    public static boolean shouldMaskVanillaHornUse(Player player, InteractionHand hand) {
        return player != null
                && player.isUsingItem()
                && player.getUsedItemHand() == hand
                && player.getItemInHand(hand).getItem() instanceof InstrumentItem;
    }
}
