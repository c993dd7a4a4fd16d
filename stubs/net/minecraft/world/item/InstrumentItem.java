// Stand-in for the game.
package net.minecraft.world.item;

public class InstrumentItem extends Item {
    public InstrumentItem() { super(140); }
}
