// Stand-in for the game.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem() { super(72000); }
}
