// Stand-in for the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    public abstract S createRenderState();
    public void extractRenderState(T entity, S state, float partialTick) { state.entityType = entity.getType(); }
    public void render(S state, PoseStack pose, MultiBufferSource buffer, int light) {
        // Records the entity type id and light instead of drawing a model, unlike the game.
        buffer.record("entity " + BuiltInRegistries.ENTITY_TYPE.getKey(state.entityType), null, 0.0f, state.lightCoords, pose);
    }
}
