/*
 * Draws a held boat item as a small 3D boat entity instead of a flat item. tryRender keeps one
 * pair of proxy boat entities per hand in BoatCache and pins them at the origin with a fixed
 * facing. It then extracts an entity render state and draws it through the entity dispatcher
 * inside a BoatInHandContext push/pop. For a chest boat whose plain boat type can be found, the
 * plain hull is drawn and the chest is added as a block entity. That lets its lid swing with the
 * fall physics kept per hand in CHEST_LID_OPEN and CHEST_LID_LAST_UPDATE. A false return means
 * nothing was drawn.
 */
package punchy.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.EnumMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.BoatRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.AbstractBoat;
import net.minecraft.world.entity.vehicle.AbstractChestBoat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import punchy.compat.EmfEtfCemCompat;
import punchy.mixin.client.accessor.BoatItemAccessor;
import punchy.platform.Services;

public final class BoatInHandRenderer {
    /**
     * Mod id checked in shouldUseVanillaBoatRender; while that mod is loaded, boat items whose id
     * ends in _boat are not drawn here.
     */
    private static final String BERYL_MOD_ID = "beryl";
    // Proxy boats and lid animation state are kept per hand
    private static final EnumMap<InteractionHand, BoatCache> CACHE = new EnumMap<>(InteractionHand.class);
    /**
     * Lid openness and last update time per hand for the chest drawn on a chest boat; both maps
     * are handed together to InHandLidPhysics.updateLid and persist across frames, unlike the
     * chest block entity itself.
     */
    private static final EnumMap<InteractionHand, Float> CHEST_LID_OPEN = new EnumMap<>(InteractionHand.class);
    private static final EnumMap<InteractionHand, Long> CHEST_LID_LAST_UPDATE = new EnumMap<>(InteractionHand.class);

    /**
     * Applied after the fall offset, so the offset is in unscaled units while the model itself
     * shrinks to 60%.
     */
    private static final float SCALE = 0.6f;
    private static final float ROT_Y = (float) Math.PI; // 180 degrees

    private BoatInHandRenderer() {
    }

    /**
     * False for null, empty or non-boat stacks; any item that is a BoatItem counts, chest variants
     * included.
     */
    public static boolean isBoatStack(ItemStack stack) {
        return stack != null && !stack.isEmpty() && stack.getItem() instanceof BoatItem;
    }

    /**
     * Returns true only after the boat has been drawn; every false return happens before the pose
     * stack or buffers are touched.
     */
    public static boolean tryRender(
            ItemStack stack,
            InteractionHand hand,
            PoseStack matrices,
            MultiBufferSource buffer,
            int light
    ) {
        if (!(stack.getItem() instanceof BoatItem boatItem)) {
            return false;
        }
        // Checked before touching the client, so stacks left to the normal renderer never create
        // proxy entities.
        if (shouldUseVanillaBoatRender(stack)) {
            return false;
        }

        Minecraft client = Minecraft.getInstance();
        if (client == null || client.level == null) {
            return false;
        }

        // One cache per hand, so a boat in each hand keeps its own entities.
        BoatCache cache = CACHE.computeIfAbsent(hand, h -> new BoatCache());
        AbstractBoat boat = cache.resolve(boatItem, stack, client);
        if (boat == null) {
            return false;
        }
        // For a chest boat this is the plain boat of the same variant when one is registered;
        // otherwise it is the same entity as boat.
        AbstractBoat renderBoat = cache.getRenderBoat();
        if (renderBoat == null) {
            return false;
        }

        // Only the player's vertical motion is copied onto both proxies; horizontal motion is
        // zeroed so the entities carry no sideways velocity into the render state.
        if (client.player != null) {
            double vy = client.player.getDeltaMovement().y;
            boat.setDeltaMovement(0.0, vy, 0.0);
            renderBoat.setDeltaMovement(0.0, vy, 0.0);
        }

        // Reset position/rotation to keep the boat stationary
        stabilizePose(boat);
        stabilizePose(renderBoat);

        EntityRenderDispatcher dispatcher = client.getEntityRenderDispatcher();
        if (dispatcher == null) {
            return false;
        }

        // The renderer is picked by renderBoat's type, so for a chest boat with a found plain
        // variant this draws the hull without a chest.
        EntityRenderer<? super AbstractBoat, ?> renderer = dispatcher.getRenderer(renderBoat);
        if (renderer == null) {
            return false;
        }

        // The context stays pushed for the whole draw, chest included, and is popped in finally so
        // an exception while rendering cannot leave it pushed.
        BoatInHandContext.push();
        try {
            float partialTicks = client.getDeltaTracker().getGameTimeDeltaPartialTick(true);
            @SuppressWarnings("unchecked")
            EntityRenderer<AbstractBoat, EntityRenderState> typedRenderer =
                    (EntityRenderer<AbstractBoat, EntityRenderState>) renderer;
            // A fresh render state is filled from renderBoat at the current partial tick; because
            // stabilizePose made old and new rotations equal, the interpolated yaw is exactly 180.
            EntityRenderState renderState = typedRenderer.createRenderState();
            typedRenderer.extractRenderState(renderBoat, renderState, partialTicks);
            // When the state carries lid data, the packed light for this draw is stored on it as
            // well.
            if (renderState instanceof BoatLidState lidState) {
                lidState.punchy$setLight(light);
            }

            matrices.pushPose();
            // The fall physics value is scaled by 0.3 before translating, e.g. 0.5 moves the boat
            // 0.15 along Y; translating before scaling keeps this offset independent of SCALE.
            float fallOffset = InHandFallPhysics.update(client.player, hand) * 0.3f;
            if (fallOffset != 0.0f) {
                // Apply fall animation offset.
                matrices.translate(0.0f, fallOffset, 0.0f);
            }
            matrices.scale(SCALE, SCALE, SCALE);
            // ROT_Y is in radians, so this turns the model half a turn about Y.
            matrices.mulPose(Axis.YP.rotation(ROT_Y));
            dispatcher.render(renderState, 0.0, 0.0, 0.0, matrices, buffer, light);
            // The chest is drawn separately only when a distinct plain hull was found; if
            // resolveRenderBoat fell back to the chest boat itself, the entity renderer drew that
            // whole chest boat.
            if (boat instanceof AbstractChestBoat && renderBoat != boat) {
                ChestProxyTuning.Kind chestKind = resolveChestProxyKind(stack);
                renderChestInBoat(hand, renderState, matrices, buffer, client, chestKind, light);
            }
            matrices.popPose();
        } finally {
            BoatInHandContext.pop();
        }
        return true;
    }

    /**
     * Holds one pair of proxy entities per hand. They are rebuilt only when the held item or the
     * level changes, so a different stack of the same item reuses them.
     */
    private static final class BoatCache {
        private ItemStack lastStack;
        private AbstractBoat boat;
        private AbstractBoat renderBoat;

        /**
         * Rebuilds both entities when nothing is cached, the item differs from the last one, or
         * the proxy belongs to a different level than the client's, e.g. after a dimension change.
         * If createBoat returns null, boat stays null and the next call tries again.
         */
        AbstractBoat resolve(BoatItem boatItem, ItemStack stack, Minecraft client) {
            // Only the item and the level are compared, not stack components or count.
            if (boat == null || lastStack == null || lastStack.getItem() != stack.getItem() || boat.level() != client.level) {
                lastStack = stack;
                boat = createBoat(boatItem, client);
                renderBoat = resolveRenderBoat(client, boatItem, boat);
            }
            return boat;
        }

        /**
         * Falls back to boat when no separate render entity exists.
         */
        AbstractBoat getRenderBoat() {
            return renderBoat != null ? renderBoat : boat;
        }

        /**
         * Only chest boats get a separate entity: the plain type derived from the registry id,
         * created in the client level with the same fixed pose as createBoat. Any failure returns
         * source, so the chest boat itself is rendered.
         */
        private AbstractBoat resolveRenderBoat(Minecraft client, BoatItem boatItem, AbstractBoat source) {
            if (source instanceof AbstractChestBoat) {
                EntityType<?> baseType = resolveBaseBoatType(resolveBoatEntityType(boatItem));
                if (baseType != null) {
                    AbstractBoat baseBoat = baseType.create(client.level, EntitySpawnReason.COMMAND) instanceof AbstractBoat created
                            ? created
                            : null;
                    if (baseBoat != null) {
                        baseBoat.setPos(0.0, 0.0, 0.0);
                        baseBoat.setYRot(180.0f);
                        return baseBoat;
                    }
                }
            }
            return source;
        }
    }

    /**
     * Reads the entity type the item places through BoatItemAccessor and creates an instance in
     * the client level at the origin facing yaw 180; returns null when any input or the created
     * entity is missing.
     */
    private static AbstractBoat createBoat(BoatItem boatItem, Minecraft client) {
        if (boatItem == null || client == null || client.level == null) {
            return null;
        }
        BoatItemAccessor accessor = (BoatItemAccessor) boatItem;
        EntityType<? extends AbstractBoat> type = accessor.punchy$getEntityType();
        if (type == null) {
            return null;
        }
        AbstractBoat boat = type.create(client.level, EntitySpawnReason.COMMAND);
        if (boat == null) {
            return null;
        }
        boat.setPos(0.0, 0.0, 0.0);
        boat.setYRot(180.0f);
        return boat;
    }

    private static EntityType<?> resolveBoatEntityType(BoatItem boatItem) {
        if (boatItem == null) {
            return null;
        }
        BoatItemAccessor accessor = (BoatItemAccessor) boatItem;
        return accessor.punchy$getEntityType();
    }

    /**
     * Maps a chest variant to its plain variant by id path within the same namespace, e.g.
     * oak_chest_boat becomes oak_boat and bamboo_chest_raft becomes bamboo_raft; any other path
     * yields null.
     */
    private static EntityType<?> resolveBaseBoatType(EntityType<?> type) {
        if (type == null) {
            return null;
        }
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (id == null) {
            return null;
        }
        String path = id.getPath();
        String basePath = null;
        if (path.endsWith("_chest_boat")) {
            basePath = path.replace("_chest_boat", "_boat");
        } else if (path.endsWith("_chest_raft")) {
            basePath = path.replace("_chest_raft", "_raft");
        }
        if (basePath == null) {
            return null;
        }
        ResourceLocation baseId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), basePath);
        EntityType<?> baseType = BuiltInRegistries.ENTITY_TYPE.getValue(baseId);
        if (baseType == null) {
            return null;
        }
        // The round trip confirms the lookup returned the entry actually registered under baseId,
        // not a fallback handed back for an unregistered id.
        ResourceLocation resolved = BuiltInRegistries.ENTITY_TYPE.getKey(baseType);
        return baseId.equals(resolved) ? baseType : null;
    }

    /**
     * Draws a chest block entity placed where the boat model holds its chest. Its lid follows
     * per-hand fall physics unless EmfEtfCemCompat disables proxy physics, in which case the lid
     * stays shut at 0. A new block entity is built on each call.
     */
    private static void renderChestInBoat(
            InteractionHand hand,
            EntityRenderState boatRenderState,
            PoseStack matrices,
            MultiBufferSource buffer,
            Minecraft client,
            ChestProxyTuning.Kind chestKind,
            int light
    ) {
        if (client == null || client.level == null) {
            return;
        }
        BlockEntityRenderDispatcher dispatcher = client.getBlockEntityRenderDispatcher();
        if (dispatcher == null) {
            return;
        }
        BlockState state = Blocks.CHEST.defaultBlockState();
        PunchyChestBlockEntity chest = new PunchyChestBlockEntity(BlockPos.ZERO, state);
        chest.setLevel(client.level);
        BlockEntityRenderer<PunchyChestBlockEntity> renderer = dispatcher.getRenderer(chest);
        if (renderer == null) {
            return;
        }

        // A null kind falls back to the BOAT tuning profile; a missing profile skips the chest
        // entirely.
        ChestProxyTuning.Profile profile = ChestProxyTuning.get(chestKind != null ? chestKind : ChestProxyTuning.Kind.BOAT);
        if (profile == null) {
            return;
        }

        boolean disablePhysics = EmfEtfCemCompat.disableProxyPhysics(EmfEtfCemCompat.ProxyPhysicsTarget.CHEST);
        float open = 0.0f;
        if (!disablePhysics) {
            float target = InHandLidPhysics.computeFallTarget(client.player);
            open = InHandLidPhysics.updateLid(CHEST_LID_OPEN, CHEST_LID_LAST_UPDATE, hand, target);
        }
        chest.punchy$setOpen(open);

        // Transforms stack in this order: the boat's base pose, the chest pose reported by the
        // render state, then the profile offset, X, Y and Z rotations and scale, so profile values
        // act in the chest's local frame.
        matrices.pushPose();
        applyBoatTransforms(boatRenderState, matrices, false);
        applyChestPose(boatRenderState, matrices);
        matrices.translate(profile.offX, profile.offY, profile.offZ);
        matrices.mulPose(Axis.XP.rotationDegrees(profile.rotX));
        matrices.mulPose(Axis.YP.rotationDegrees(profile.rotY));
        matrices.mulPose(Axis.ZP.rotationDegrees(profile.rotZ));
        matrices.scale(profile.scale, profile.scale, profile.scale);
        renderer.render(chest, 0.0f, matrices, buffer, light, OverlayTexture.NO_OVERLAY, Vec3.ZERO);
        matrices.popPose();
    }

    /**
     * Items whose id path ends in _chest_raft use the RAFT profile; everything else, including
     * null, empty or unregistered stacks, uses BOAT.
     */
    private static ChestProxyTuning.Kind resolveChestProxyKind(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return ChestProxyTuning.Kind.BOAT;
        }
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null) {
            return ChestProxyTuning.Kind.BOAT;
        }
        String path = id.getPath();
        if (path.endsWith("_chest_raft")) {
            return ChestProxyTuning.Kind.RAFT;
        }
        return ChestProxyTuning.Kind.BOAT;
    }


    /**
     * Rebuilds the boat renderer's base transform: lift by 0.375, turn by 180 minus the state's
     * yaw, optionally mirror X and Y, then a quarter turn. With the stabilized yaw of 180 the
     * second step turns by 0 degrees; a non-boat state uses yaw 0, giving a half turn.
     */
    private static void applyBoatTransforms(EntityRenderState renderState, PoseStack matrices, boolean flip) {
        float yRot = renderState instanceof BoatRenderState boatState ? boatState.yRot : 0.0f;
        matrices.translate(0.0f, 0.375f, 0.0f);
        matrices.mulPose(Axis.YP.rotationDegrees(180.0f - yRot));
        if (flip) {
            matrices.scale(-1.0f, -1.0f, 1.0f);
        }
        matrices.mulPose(Axis.YP.rotationDegrees(90.0f));
    }

    /**
     * Adds the chest pose stored on a lid-aware render state only when it is marked valid.
     * Positions are in sixteenths of a block, e.g. 16 becomes 1.0; rotations are radians applied
     * X, then Y, then Z.
     */
    private static void applyChestPose(EntityRenderState renderState, PoseStack matrices) {
        if (!(renderState instanceof BoatLidState lidState)) {
            return;
        }
        if (!lidState.punchy$isChestPoseValid()) {
            return;
        }
        float x = lidState.punchy$getChestX() / 16.0f;
        float y = lidState.punchy$getChestY() / 16.0f;
        float z = lidState.punchy$getChestZ() / 16.0f;
        matrices.translate(x, y, z);
        matrices.mulPose(Axis.XP.rotation(lidState.punchy$getChestRotX()));
        matrices.mulPose(Axis.YP.rotation(lidState.punchy$getChestRotY()));
        matrices.mulPose(Axis.ZP.rotation(lidState.punchy$getChestRotZ()));
    }

    /**
     * Pins the entity at the origin with yaw 180 and pitch 0, and copies both into the
     * previous-tick fields so partial-tick interpolation between old and new rotation produces no
     * motion.
     */
    private static void stabilizePose(AbstractBoat boat) {
        if (boat == null) {
            return;
        }
        boat.setPos(0.0, 0.0, 0.0);
        boat.setYRot(180.0f);
        boat.setXRot(0.0f);
        boat.yRotO = boat.getYRot();
        boat.xRotO = boat.getXRot();
    }

    /**
     * True only when the platform service exists, it reports BERYL_MOD_ID loaded, and the item id
     * path ends in _boat; paths ending in _raft do not match, so rafts keep this custom render.
     */
    private static boolean shouldUseVanillaBoatRender(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        // Use vanilla boat rendering for boat items when Beryl is loaded.
        if (Services.PLATFORM != null && Services.PLATFORM.isModLoaded(BERYL_MOD_ID)) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (id == null) {
                return false;
            }
            String path = id.getPath();
            return path.endsWith("_boat")
                    || path.endsWith("_chest_boat");
        }
        return false;
    }

    /**
     * Chest block entity whose openness is whatever was last set, ignoring the partial tick, so
     * the chest renderer draws the lid at exactly the physics value.
     */
    private static final class PunchyChestBlockEntity extends ChestBlockEntity {
        private float punchy$open;

        private PunchyChestBlockEntity(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        private void punchy$setOpen(float open) {
            this.punchy$open = open;
        }

        @Override
        public float getOpenNess(float partialTicks) {
            return punchy$open;
        }
    }
}
