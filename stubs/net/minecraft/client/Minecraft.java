// Stand-in for the game's client.
package net.minecraft.client;

import java.nio.file.Files;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.packs.resources.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public Player player;
    public final Options options = new Options();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final List<RepositorySource> packSources = new ArrayList<>();
    private final List<ResourceManagerReloadListener> reloadListeners = new ArrayList<>();
    private List<Pack> packs = List.of();
    /**
     * Finds nothing until reloadResources runs, whereas the game's manager serves the vanilla
     * assets.
     */
    private ResourceManager resourceManager = id -> Optional.empty();
    public static Minecraft getInstance() { return INSTANCE; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
    public DeltaTracker getDeltaTracker() { return DeltaTracker.ONE; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public List<Pack> getPacks() { return packs; }
    public void addPackSource(RepositorySource source) { packSources.add(source); }
    public void addReloadListener(ResourceManagerReloadListener listener) { reloadListeners.add(listener); }
    // Finds the packs again, serves resources from the first pack that holds them, then runs the reload listeners.
    public void reloadResources() {
        // Reloads synchronously, whereas the game's reload is asynchronous and returns a future.
        List<Pack> found = packs = new ArrayList<>();
        packSources.forEach(source -> source.loadPacks(found::add));
        resourceManager = id -> found.stream()
                .map(pack -> pack.resources().root().resolve("assets/" + id.getNamespace() + "/" + id.getPath()))
                .filter(Files::isRegularFile).findFirst();
        reloadListeners.forEach(listener -> listener.onResourceManagerReload(resourceManager));
    }
    public void tick() {
        // Needs a level and a player, whereas the game's tick skips world updates when there is no
        // level.
        level.setGameTime(level.getGameTime() + 1);
        player.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent.Post());
    }
}
