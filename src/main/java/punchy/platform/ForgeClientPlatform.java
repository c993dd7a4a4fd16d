/*
 * Adapts the loader-neutral client platform service to Forge. The registration methods only append
 * to static lists. Forge's mod-bus and game-bus handlers later replay those lists, so a key
 * mapping or reload listener must be added before Forge posts its registration event, or that
 * event never sees it. Tick handlers are run at the end of every client tick, in the order they
 * were added. The class also offers the bundled resource pack folder as a built-in client pack and
 * registers the debug client commands.
 */
package punchy.platform;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModFileInfo;

import punchy.client.command.PunchyDebugCommands;
import punchy.platform.services.IClientPlatform;

public class ForgeClientPlatform implements IClientPlatform {
    private static final String BUILTIN_PACK_PATH = "resourcepacks/punchy";
    private static final Component BUILTIN_PACK_TITLE = Component.literal("Punchy!");
    /**
     * Copied into Forge's event by onRegisterKeyMappings; mappings added after that event has
     * fired are not registered by it.
     */
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    /**
     * Called in insertion order on every post-tick event.
     */
    private static final List<Consumer<Minecraft>> TICK_HANDLERS = new ArrayList<>();
    private static final List<Consumer<ResourceManager>> RELOAD_HANDLERS = new ArrayList<>();

    public static void init(IEventBus modBus) {
        // Registering the class rather than an instance subscribes only its static handler methods
        // to the game bus. Key mappings, reload listeners and the pack finder are registered on the
        // mod bus instead, where Forge posts their events.
        MinecraftForge.EVENT_BUS.register(ForgeClientPlatform.class);
        modBus.addListener(ForgeClientPlatform::onRegisterKeyMappings);
        modBus.addListener(ForgeClientPlatform::onRegisterReloadListeners);
        modBus.addListener(ForgeClientPlatform::onAddPackFinders);
    }

    @Override
    public void registerKeyMapping(KeyMapping mapping) {
        KEY_MAPPINGS.add(mapping);
    }

    @Override
    public void registerClientTickEnd(Consumer<Minecraft> handler) {
        TICK_HANDLERS.add(handler);
    }

    @Override
    public void registerReloadListener(ResourceLocation id, Consumer<ResourceManager> handler) {
        RELOAD_HANDLERS.add(handler);
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        for (KeyMapping mapping : KEY_MAPPINGS) {
            event.register(mapping);
        }
    }

    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        for (Consumer<ResourceManager> handler : RELOAD_HANDLERS) {
            // The cast makes the method reference implement the listener's single reload method,
            // so each handler receives the reloaded resource manager.
            event.registerReloadListener((ResourceManagerReloadListener) handler::accept);
        }
    }

    private static void onAddPackFinders(AddPackFindersEvent event) {
        // Pack finders are queried for each pack type, and only client resources receive the
        // bundled pack.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }
        IModFileInfo modFileInfo = ModList.get().getModFileById("punchy");
        if (modFileInfo == null) {
            return;
        }
        // Resolves the pack folder inside the mod's own jar or directory.
        Path packRoot = modFileInfo.getFile().findResource(BUILTIN_PACK_PATH);
        // The selection config marks the pack as required, places it at the bottom of the list,
        // and does not fix it there.
        Pack pack = Pack.readMetaAndCreate(
                new PackLocationInfo("mod/punchy:punchy", BUILTIN_PACK_TITLE, PackSource.BUILT_IN, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(packRoot),
                PackType.CLIENT_RESOURCES,
                new PackSelectionConfig(true, Pack.Position.BOTTOM, false)
        );
        if (pack != null) {
            // The repository source hands the same Pack instance to each consumer.
            event.addRepositorySource(consumer -> consumer.accept(pack));
        }
    }

    /**
     * Reached on the game bus through the class registration in init.
     */
    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        PunchyDebugCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        // Each handler receives the same client instance.
        Minecraft client = Minecraft.getInstance();
        for (Consumer<Minecraft> handler : TICK_HANDLERS) {
            handler.accept(client);
        }
    }
}
