/*
 * Forge builds this mod object at load and passes its mod event bus to the client platform setup.
 */
package punchy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import punchy.platform.ForgeClientPlatform;

/**
 * The mod's entry point, constructed by Forge.
 */
@Mod("punchy")
public final class PunchyForge {
    public PunchyForge(FMLJavaModLoadingContext context) {
        ForgeClientPlatform.init(context.getModEventBus());
    }
}
