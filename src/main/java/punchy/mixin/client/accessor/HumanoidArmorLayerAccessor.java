/*
 * Reads a HumanoidArmorLayer's inner and outer armor models, adult and baby, and its equipment
 * renderer, so client code can draw armor with the same model instances and renderer that the
 * layer holds.
 */
package punchy.mixin.client.accessor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(HumanoidArmorLayer.class)
public interface HumanoidArmorLayerAccessor {
    @Accessor("innerModel")
    HumanoidModel<?> punchy$getInnerModel();

    @Accessor("outerModel")
    HumanoidModel<?> punchy$getOuterModel();

    @Accessor("innerModelBaby")
    HumanoidModel<?> punchy$getInnerModelBaby();

    @Accessor("outerModelBaby")
    HumanoidModel<?> punchy$getOuterModelBaby();

    @Accessor("equipmentRenderer")
    EquipmentLayerRenderer punchy$getEquipmentRenderer();
}
