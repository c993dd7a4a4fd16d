// Stand-in for the game.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();
    static Component literal(String text) { return () -> text; }
}
