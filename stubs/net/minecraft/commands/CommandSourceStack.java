// Stand-in for the game.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final Consumer<Component> output;
    public CommandSourceStack(Consumer<Component> output) { this.output = output; }
    /**
     * Ignores broadcast; the game can also notify operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { output.accept(message.get()); }
}
