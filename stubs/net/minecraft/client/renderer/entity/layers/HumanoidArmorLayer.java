// Stand-in for the game.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HumanoidModel;

/**
 * Holds only fields; the game's layer also renders armor.
 */
public class HumanoidArmorLayer {
    private HumanoidModel<?> innerModel;
    private HumanoidModel<?> outerModel;
    private HumanoidModel<?> innerModelBaby;
    private HumanoidModel<?> outerModelBaby;
    private EquipmentLayerRenderer equipmentRenderer;
}
