/*
 * Registers a client command that flips the forced use-animation suppression flag and reports the
 * new state in chat.
 */
package punchy.client.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

import punchy.client.render.UseAnimationSuppressor;

/**
 * Client debug commands. "/punchy forceSuppress" toggles forced suppression of the use animation.
 */
public final class PunchyDebugCommands {
    private PunchyDebugCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("punchy")
                .then(LiteralArgumentBuilder.<CommandSourceStack>literal("forceSuppress").executes(context -> {
                    // The flag is read and then written back inverted, so each run toggles it: off
                    // becomes on, on becomes off.
                    boolean forced = !UseAnimationSuppressor.isForced();
                    UseAnimationSuppressor.setForced(forced);
                    context.getSource().sendSuccess(() -> Component.literal("Punchy forced suppression: " + (forced ? "on" : "off")), false);
                    // Returns 1 as the command's success count.
                    return 1;
                })));
    }
}
