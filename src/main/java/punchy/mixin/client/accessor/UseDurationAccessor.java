package punchy.mixin.client.accessor;

import net.minecraft.client.renderer.item.properties.numeric.UseDuration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes whether the use_duration property counts the remaining ticks or the elapsed ones. It is
 * read-only here.
 */
@Mixin(UseDuration.class)
public interface UseDurationAccessor {
    @Accessor("remaining")
    boolean punchy$isRemaining();
}
