// Stand-in for the game.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem() { super(72000); }
}
