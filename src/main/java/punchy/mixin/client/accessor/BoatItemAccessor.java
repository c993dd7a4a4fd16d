/*
 * Exposes the entity type stored in a BoatItem's entityType field, so client code can tell which
 * boat the item places.
 */
package punchy.mixin.client.accessor;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.AbstractBoat;
import net.minecraft.world.item.BoatItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BoatItem.class)
public interface BoatItemAccessor {
    @Accessor("entityType")
    EntityType<? extends AbstractBoat> punchy$getEntityType();
}
