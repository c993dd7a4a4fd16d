// Stand-in for the game.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    /**
     * The key code and category are ignored here; the game's KeyMapping keeps both.
     */
    public KeyMapping(String name, int key, String category) { this.name = name; }
    @Override public String toString() { return name; }
}
