// Stand-in for the game.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

/**
 * Keeps only two of the game's many state fields.
 */
public class EntityRenderState {
    public EntityType<?> entityType;
    public int lightCoords;
}
