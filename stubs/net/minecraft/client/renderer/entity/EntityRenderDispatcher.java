// Stand-in for the game: only boats have a renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.AbstractBoat;

public class EntityRenderDispatcher {
    private final EntityRenderer<AbstractBoat, BoatRenderState> boatRenderer = new EntityRenderer<>() {
        @Override public BoatRenderState createRenderState() { return new BoatRenderState(); }
        @Override public void extractRenderState(AbstractBoat boat, BoatRenderState state, float partialTick) {
            super.extractRenderState(boat, state, partialTick);
            state.yRot = boat.getYRot();
        }
    };
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E, ?> getRenderer(E entity) {
        // Only boats get a renderer here, and every other entity gives null, unlike the game,
        // which has a renderer for each entity type; render below likewise draws only boat states.
        return entity instanceof AbstractBoat ? (EntityRenderer<? super E, ?>) (EntityRenderer<?, ?>) boatRenderer : null;
    }
    public void render(EntityRenderState state, double x, double y, double z, PoseStack pose, MultiBufferSource buffer, int light) {
        if (state instanceof BoatRenderState boatState) {
            pose.pushPose();
            pose.translate((float) x, (float) y, (float) z);
            boatRenderer.render(boatState, pose, buffer, light);
            pose.popPose();
        }
    }
    public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }
}
