package punchy.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import punchy.platform.Services;

/**
 * Entity Model Features replaces chest models with CEM models from resource packs. Where such a
 * model is present, the proxy lid physics is switched off so it does not fight the custom model.
 */
public final class EmfEtfCemCompat {
    private static final String EMF_MOD_ID = "entity_model_features";

    public enum ProxyPhysicsTarget {
        CHEST("chest"),
        TRAPPED_CHEST("trapped_chest"),
        ENDER_CHEST("ender_chest");

        private final String modelName;

        ProxyPhysicsTarget(String modelName) {
            this.modelName = modelName;
        }
    }

    private EmfEtfCemCompat() {
    }

    // Any block other than the three vanilla chests yields null.
    public static ProxyPhysicsTarget resolveChestTarget(Block block) {
        if (block == Blocks.CHEST) {
            return ProxyPhysicsTarget.CHEST;
        }
        if (block == Blocks.TRAPPED_CHEST) {
            return ProxyPhysicsTarget.TRAPPED_CHEST;
        }
        if (block == Blocks.ENDER_CHEST) {
            return ProxyPhysicsTarget.ENDER_CHEST;
        }
        return null;
    }

    public static boolean disableProxyPhysics(ProxyPhysicsTarget target) {
        if (Services.PLATFORM == null || !Services.PLATFORM.isModLoaded(EMF_MOD_ID)) {
            return false;
        }
        ResourceLocation model = ResourceLocation.fromNamespaceAndPath("minecraft", "optifine/cem/" + target.modelName + ".jem");
        return Minecraft.getInstance().getResourceManager().getResource(model).isPresent();
    }
}
