package punchy.mixin.client;

import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;

import punchy.client.render.BoatLidState;

/**
 * Lets the boat render state take the hand's light. The plain hull has no chest part, so no chest
 * pose is reported and the chest profile alone places the chest.
 */
@Mixin(BoatRenderState.class)
public abstract class BoatRenderStateMixin extends EntityRenderState implements BoatLidState {
    @Override
    public void punchy$setLight(int light) {
        this.lightCoords = light;
    }

    @Override
    public boolean punchy$isChestPoseValid() {
        return false;
    }

    @Override
    public float punchy$getChestX() {
        return 0.0f;
    }

    @Override
    public float punchy$getChestY() {
        return 0.0f;
    }

    @Override
    public float punchy$getChestZ() {
        return 0.0f;
    }

    @Override
    public float punchy$getChestRotX() {
        return 0.0f;
    }

    @Override
    public float punchy$getChestRotY() {
        return 0.0f;
    }

    @Override
    public float punchy$getChestRotZ() {
        return 0.0f;
    }
}
