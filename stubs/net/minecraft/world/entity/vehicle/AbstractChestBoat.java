// Stand-in for the game: a chest boat or chest raft.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractChestBoat extends AbstractBoat {
    public AbstractChestBoat(EntityType<? extends AbstractChestBoat> type, Level level) { super(type, level); }
}
