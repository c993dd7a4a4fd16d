// Stand-in for the host's start: loads the mod as Forge would, then runs a session typed on standard input.
package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import punchy.PunchyForge;

public final class ExampleClient {
    /**
     * Minecraft takes light from the world at the player's position; here it is fixed at block
     * light 15 and sky light 15, packed as 0xF000F0.
     */
    public static final int HAND_LIGHT = 15 << 20 | 15 << 4;
    public static final EventBus MOD_BUS = new EventBus();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    // Loads the mod once, from where its classes are, and gives each call a fresh level and player.
    public static Minecraft start() throws Exception {
        Minecraft mc = Minecraft.getInstance();
        if (!ModList.get().isLoaded("punchy")) {
            Path code = Path.of(PunchyForge.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            ModList.get().addMod("punchy", Files.isDirectory(code) ? code : FileSystems.newFileSystem(code).getPath("/"));
            new PunchyForge(new FMLJavaModLoadingContext(MOD_BUS));
            MOD_BUS.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS::add));
            MOD_BUS.post(new RegisterClientReloadListenersEvent(mc::addReloadListener));
            MOD_BUS.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, mc::addPackSource));
            // In Forge this event comes with a new dispatcher each time server commands arrive;
            // here it comes once, into one lasting dispatcher.
            MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(COMMANDS));
        }
        mc.level = new ClientLevel();
        mc.player = new Player(mc.level);
        mc.reloadResources();
        return mc;
    }
    // Draws both hands in first person through the host's item-in-hand drawing.
    public static List<MultiBufferSource.Drawn> frame(Minecraft mc) {
        MultiBufferSource buffer = new MultiBufferSource();
        for (InteractionHand hand : InteractionHand.values()) {
            boolean main = hand == InteractionHand.MAIN_HAND;
            PoseStack pose = new PoseStack();
            // These are the base offsets of Minecraft's first-person arm transform with no equip
            // progress, swing or bob applied.
            pose.translate(main ? 0.56f : -0.56f, -0.52f, -0.72f);
            mc.getEntityRenderDispatcher().getItemInHandRenderer().renderItem(mc.player, mc.player.getItemInHand(hand),
                    main ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, pose, buffer, HAND_LIGHT);
        }
        return buffer.drawn;
    }
    public static String command(String line) {
        StringBuilder answer = new StringBuilder();
        try {
            COMMANDS.execute(line, new CommandSourceStack(message -> answer.append(message.getString())));
        } catch (CommandSyntaxException e) {
            answer.append(e.getMessage());
        }
        return answer.toString();
    }
    public static void main(String[] args) throws Exception {
        Minecraft mc = start();
        mc.getPacks().forEach(p -> System.out.printf("pack %s \"%s\" required=%s position=%s%n", p.getId(), p.getTitle().getString(), p.isRequired(), p.getDefaultPosition()));
        KEY_MAPPINGS.forEach(mapping -> System.out.println("key " + mapping));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(mc, line);
        }
    }
    // Runs one action of a session.
    public static void run(Minecraft mc, String line) {
        String[] w = (line.trim() + " main").split("\\s+");
        InteractionHand hand = w[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        switch (w[0]) {
            case "hold" -> mc.player.setItemInHand(hand, new ItemStack(BuiltInRegistries.ITEM.getValue(ResourceLocation.parse(w[2]))));
            case "fall" -> mc.player.setDeltaMovement(0.0, Double.parseDouble(w[1]), 0.0);
            case "use" -> mc.player.startUsingItem(hand);
            case "stop" -> mc.player.stopUsingItem();
            case "tick" -> {
                for (int i = w[1].equals("main") ? 1 : Integer.parseInt(w[1]); i > 0; i--) {
                    mc.tick();
                }
            }
            case "camera" -> mc.options.setCameraType(w[1].equals("third") ? CameraType.THIRD_PERSON_BACK : CameraType.FIRST_PERSON);
            // Registers a mod with a null root, so its id counts as loaded but any findResource on
            // its file throws a NullPointerException.
            case "mod" -> ModList.get().addMod(w[1], null);
            case "pack" -> {
                Path dir = Path.of(w[1]);
                PackLocationInfo info = new PackLocationInfo("file/" + dir.getFileName(), Component.literal(w[1]), PackSource.DEFAULT, Optional.empty());
                Pack pack = Pack.readMetaAndCreate(info, new PathPackResources.PathResourcesSupplier(dir), PackType.CLIENT_RESOURCES,
                        new PackSelectionConfig(false, Pack.Position.TOP, false));
                mc.addPackSource(found -> Optional.ofNullable(pack).ifPresent(found));
                mc.reloadResources();
            }
            case "frame" -> frame(mc).forEach(System.out::println);
            case "" -> { }
            default -> System.out.println(w[0].startsWith("/") ? command(line.trim().substring(1)) : "unknown action: " + line);
        }
    }
}
