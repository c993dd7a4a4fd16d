// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.*;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PIG = register("pig", Entity::new);
    public static final EntityType<Player> PLAYER = register("player", null);
    public static final EntityType<AbstractBoat> OAK_BOAT = register("oak_boat", AbstractBoat::new);
    public static final EntityType<AbstractChestBoat> OAK_CHEST_BOAT = register("oak_chest_boat", AbstractChestBoat::new);
    public static final EntityType<AbstractBoat> BAMBOO_RAFT = register("bamboo_raft", AbstractBoat::new);
    public static final EntityType<AbstractChestBoat> BAMBOO_CHEST_RAFT = register("bamboo_chest_raft", AbstractChestBoat::new);
    private final EntityFactory<T> factory;
    private EntityType(EntityFactory<T> factory) { this.factory = factory; }
    private static <T extends Entity> EntityType<T> register(String path, EntityFactory<T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(path, new EntityType<>(factory));
    }
    /**
     * Skips the game's check that the type is enabled in the level; a type with no factory gives
     * null.
     */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
