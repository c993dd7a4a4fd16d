/*
 * Drives the client through ExampleClient. Each test starts a client, feeds it text commands such
 * as hold, use, fall and tick, and then inspects the list of what one frame drew. The tests cover
 * held boat and chest drawing, lid easing, use-duration suppression, the debug command, platform
 * registration and the Entity Model Features model check.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.Drawn;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import punchy.client.render.InHandLidPhysics;
import punchy.client.render.UseAnimationSuppressor;
import punchy.platform.Services;
import standin.ExampleClient;

class PunchyTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private Minecraft mc;

    @BeforeEach
    void start() throws Exception {
        mc = ExampleClient.start();
        // The suppressor keeps its state in static fields. Without this reset, a forced flag or a
        // release start from one test would carry over into the next.
        UseAnimationSuppressor.setForced(false);
        UseAnimationSuppressor.clearReleaseStart();
        UseAnimationSuppressor.clearMeshStart();
    }

    /**
     * Runs each command in order and then renders one frame, returning what was drawn.
     */
    private List<Drawn> run(String... lines) {
        for (String line : lines) {
            ExampleClient.run(mc, line);
        }
        return ExampleClient.frame(mc);
    }

    /**
     * Returns the first drawn element's value, which the tests read as a lid opening or a use
     * duration.
     */
    private float value(String... lines) {
        return run(lines).get(0).value();
    }

    @Test
    void heldChestBoatIsItsHullWithAChest() {
        List<Drawn> frame = run("hold main minecraft:oak_chest_boat");
        // A chest boat is drawn as the plain oak hull entity at 0.6 scale with the hand's light,
        // followed by a separate chest block entity.
        assertEquals("entity minecraft:oak_boat", frame.get(0).what());
        assertEquals(0.6f, frame.get(0).scale(), 1e-5f);
        assertEquals(ExampleClient.HAND_LIGHT, frame.get(0).light());
        assertEquals("block entity minecraft:chest", frame.get(1).what());
        assertEquals(2, frame.size(), "the vanilla drawing is cancelled");
    }

    @Test
    void heldChestLidOpensWhileFalling() {
        // A fall of 0.6 blocks a tick exceeds the 0.5 full-fall speed, so the target is 1. Over
        // five ticks the eased value rises but stays short of 1.
        float before = value("hold main minecraft:chest", "fall -0.6");
        float after = value("tick 5");
        assertTrue(after > before && after < 1.0f, before + " -> " + after);
    }

    @Test
    void forcedSuppressionReadsZeroUseDuration() {
        // Three ticks into drawing a bow the value reads 3. With forced suppression, rendering the
        // same state again reads 0.
        assertEquals(3.0f, value("hold main minecraft:bow", "use main", "tick 3"));
        UseAnimationSuppressor.setForced(true);
        assertEquals(0.0f, value());
    }

    @Test
    void platformRegistrationsReachForge() {
        KeyMapping key = new KeyMapping("key.punchy.test", 80, "punchy");
        List<Object> seen = new ArrayList<>();
        Services.PLATFORM.registerKeyMapping(key);
        Services.PLATFORM.registerClientTickEnd(seen::add);
        Services.PLATFORM.registerReloadListener(ResourceLocation.parse("punchy:test"), seen::add);
        List<KeyMapping> keys = new ArrayList<>();
        // The key mapping and reload listener registered above reach the client only when these
        // events are posted. The reload then runs the listener and the tick runs the tick handler,
        // which gives the order in seen: resource manager first, then client.
        ExampleClient.MOD_BUS.post(new RegisterKeyMappingsEvent(keys::add));
        ExampleClient.MOD_BUS.post(new RegisterClientReloadListenersEvent(mc::addReloadListener));
        mc.reloadResources();
        mc.tick();
        assertEquals(List.of(key), keys);
        assertEquals(List.of(mc.getResourceManager(), mc), seen);
        // The first pack found must be the mod's own, required and placed at the bottom position.
        Pack pack = mc.getPacks().get(0);
        assertEquals("Punchy!", pack.getTitle().getString());
        assertTrue(pack.isRequired() && pack.getDefaultPosition() == Pack.Position.BOTTOM);
    }

    @Test
    void forceSuppressCommandToggles() {
        // Each run flips the flag, so two runs report on and then off.
        assertEquals("Punchy forced suppression: on", ExampleClient.command("punchy forceSuppress"));
        assertTrue(UseAnimationSuppressor.isForced());
        assertEquals("Punchy forced suppression: off", ExampleClient.command("punchy forceSuppress"));
    }

    @Test
    void boatRules() {
        // With the mod beryl loaded, a plain boat stays a vanilla item drawing, while a raft is
        // still drawn as an entity.
        assertEquals("item minecraft:oak_boat", run("mod beryl", "hold main minecraft:oak_boat").get(0).what());
        assertEquals("entity minecraft:bamboo_raft", run("hold main minecraft:bamboo_raft").get(0).what());
        // After beryl is removed, chest boats and chest rafts go through the proxy chest. The raft
        // profile's offY of 0.0625 sits above the boat's -0.125, and the height check below relies
        // on that.
        ModList.get().removeMod("beryl");
        List<Drawn> boat = run("hold main minecraft:oak_chest_boat");
        List<Drawn> raft = run("hold main minecraft:bamboo_chest_raft");
        assertEquals("entity minecraft:bamboo_raft", raft.get(0).what());
        // The raft's chest stands on the deck, above where the boat's chest sits in the hull.
        assertTrue(raft.get(1).at().y - raft.get(0).at().y > boat.get(1).at().y - boat.get(0).at().y);
    }

    @Test
    void chestModelFromEmfKeepsLidClosed(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":55,\"description\":\"cem\"}}");
        // Writes chest.jem at the path disableProxyPhysics looks up, loads it as a pack and marks
        // entity_model_features as loaded. The chest lid must then stay at 0 even while falling.
        Path model = Files.createDirectories(dir.resolve("assets/minecraft/optifine/cem")).resolve("chest.jem");
        Files.writeString(model, "{}");
        run("pack " + dir, "mod entity_model_features", "fall -0.6", "hold main minecraft:chest");
        assertEquals(0.0f, value("tick 5"));
        // There is no trapped chest model, so its lid still opens.
        float before = value("hold main minecraft:trapped_chest");
        assertTrue(value("tick 5") > before);
        // Removes the mod again so the loaded-mod list does not affect later tests.
        ModList.get().removeMod("entity_model_features");
    }

    @Test
    void useDurationRules() {
        // Even with forcing on, a blacklisted item and a third-person view still report the real
        // elapsed ticks.
        UseAnimationSuppressor.setForced(true);
        assertEquals(2.0f, value("hold main minecraft:trident", "use main", "tick 2"), "blacklisted");
        assertEquals(2.0f, value("hold main minecraft:bow", "use main", "tick 2", "camera third"), "third person");
        UseAnimationSuppressor.setForced(false);
        // Returns the camera to first person for the checks below.
        run("camera first");

        // Marks the bow's release start at the current tick and current remaining ticks. Three
        // ticks later the value reads 3.
        UseAnimationSuppressor.setReleaseStart(MAIN, mc.level.getGameTime(), mc.player.getUseItemRemainingTicks());
        assertEquals(3.0f, value("tick 3"), "bow from its release start");

        run("hold main minecraft:crossbow", "use main");
        // For the crossbow, the release starts at 72000 remaining ticks and the mesh at 71995.
        // After 15 ticks the asserted value is 12.5.
        UseAnimationSuppressor.setReleaseStart(MAIN, mc.level.getGameTime(), 72000);
        UseAnimationSuppressor.setMeshStart(MAIN, 71995);
        assertEquals(12.5f, value("tick 15"), "crossbow mesh window onto its charge");

        // A goat horn in use reads 0, matching UseItemStateMachine's mask for instruments.
        assertEquals(0.0f, value("hold main minecraft:goat_horn", "use main", "tick 2"), "goat horn");
        run("stop");
        assertEquals(-1L, UseAnimationSuppressor.getReleaseStartTick(MAIN), "cleared once the use stops");
    }

    @Test
    void lidPhysics() {
        // Targets scale as fall speed over 0.5. A speed of 0.25 gives 0.5, and 3 blocks a tick
        // clamps to 1.
        assertEquals(0.0f, InHandLidPhysics.computeFallTarget(null));
        assertEquals(0.0f, InHandLidPhysics.computeFallTarget(mc.player), "not falling");
        run("fall -0.25");
        assertEquals(0.5f, InHandLidPhysics.computeFallTarget(mc.player));
        run("fall -3");
        assertEquals(1.0f, InHandLidPhysics.computeFallTarget(mc.player));

        EnumMap<InteractionHand, Float> open = new EnumMap<>(InteractionHand.class);
        EnumMap<InteractionHand, Long> last = new EnumMap<>(InteractionHand.class);
        // The first call finds no stored tick, so last equals now, the exponent is 0 and the value
        // stays at its start of 0.
        assertEquals(0.0f, InHandLidPhysics.updateLid(open, last, MAIN, 1.0f), "a new hand starts closed");
        mc.tick();
        // One tick later: 1 + (0 - 1) * 0.7 = 0.3.
        float one = InHandLidPhysics.updateLid(open, last, MAIN, 1.0f);
        run("tick 40");
        // After 40 ticks toward 0.2, the remaining gap of 0.1 shrinks by 0.7^40, which is about
        // 6e-7. The result therefore sits at 0.2 or a hair above, below one.
        float many = InHandLidPhysics.updateLid(open, last, MAIN, 0.2f);
        assertTrue(one > 0.0f && one < 1.0f && many >= 0.2f && many < one, one + " " + many);
        // Without a level, now equals the stored tick, so no ticks pass and the value comes back
        // unchanged even with a target of 0.
        mc.level = null;
        assertEquals(many, InHandLidPhysics.updateLid(open, last, MAIN, 0.0f), "no level, no time");
    }
}
