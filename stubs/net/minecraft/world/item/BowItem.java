// Stand-in for the game.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem() { super(72000); }
}
