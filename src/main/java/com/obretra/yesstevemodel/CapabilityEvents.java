/*
 * Subscribes to Forge events to attach model capabilities to entities, carry a player's model data
 * across a clone, and push model state to clients when a player joins, is tracked, rides, or on
 * each server tick. Every event handler first returns when YesSteveModel.isAvailable() is false.
 * The capabilities added in onAttachCapabilities are read back by the later handlers through the
 * three private getters at the end of the class. onServerTick clears each player's dirty flag
 * after sending, and onMount sets it. The two public sync methods copy a player's model name and
 * values onto a projectile or another entity and send them to that entity's trackers.
 */
package com.obretra.yesstevemodel;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber
public final class CapabilityEvents
{
    /**
     * Keys under which the capabilities are attached; each attach is guarded by a containsKey
     * check on its key, so one event never adds the same key twice.
     */
    private static final ResourceLocation MODEL_ID = new ResourceLocation("yes_steve_model", "model_id");

    private static final ResourceLocation PROJECTILE_MODEL_ID = new ResourceLocation("yes_steve_model", "projectile_model_id");

    private static final ResourceLocation VEHICLE_MODEL_ID = new ResourceLocation("yes_steve_model", "vehicle_model_id");

    private static final ResourceLocation OWN_MODELS = new ResourceLocation("yes_steve_model", "own_models");

    private static final ResourceLocation STAR_MODELS = new ResourceLocation("yes_steve_model", "star_models");

    private static final ResourceLocation ANIMATABLE = new ResourceLocation("yes_steve_model", "animatable");

    private static final ResourceLocation PROJECTILE_ANIMATABLE = new ResourceLocation("yes_steve_model", "projectile_animatable");

    private static final ResourceLocation VEHICLE_ANIMATABLE = new ResourceLocation("yes_steve_model", "vehicle_animatable");

    private static final ResourceLocation CLIENT_LAZY = new ResourceLocation("yes_steve_model", "client_lazy");

    /**
     * Attaches the capabilities for each new entity. What it gets depends on its type: a player, a
     * projectile, or any other entity. A further set is added only in the client dist.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        Entity entity = event.getObject();
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (entity instanceof Player) {
            Player player = (Player) entity;
            // The YSM model capability is attached only when m_5776_ of the player's level is
            // false, so the model getters return empty elsewhere; own and star models are attached
            // whatever m_5776_ returns.
            if (!entity.m_9236_().m_5776_() && !player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).isPresent() && !event.getCapabilities().containsKey(MODEL_ID)) {
                event.addCapability(MODEL_ID, new YsmModelCapabilityProvider());
            }
            if (!player.getCapability(NbtCapabilityProvider.CAPABILITY).isPresent() && !event.getCapabilities().containsKey(OWN_MODELS)) {
                event.addCapability(OWN_MODELS, new NbtCapabilityProvider());
            }
            if (!player.getCapability(ModelDataProvider.capability).isPresent() && !event.getCapabilities().containsKey(STAR_MODELS)) {
                event.addCapability(STAR_MODELS, new ModelDataProvider());
            }
        } else if (entity instanceof Projectile) {
            if (!entity.m_9236_().m_5776_() && !entity.getCapability(ModelCapabilityProvider2.MODEL_CAPABILITY).isPresent() && !event.getCapabilities().containsKey(PROJECTILE_MODEL_ID)) {
                event.addCapability(PROJECTILE_MODEL_ID, new ModelCapabilityProvider2());
            }
        } else if (!entity.m_9236_().m_5776_() && !entity.getCapability(ModelCapabilityProvider.modelCapability).isPresent() && !event.getCapabilities().containsKey(VEHICLE_MODEL_ID)) {
            event.addCapability(VEHICLE_MODEL_ID, new ModelCapabilityProvider());
        }
        // Client block: runs only in the client dist and only when m_5776_ of the entity's level
        // is true.
        if (FMLEnvironment.dist == Dist.CLIENT && entity.m_9236_().m_5776_()) {
            if (entity instanceof AbstractClientPlayer) {
                AbstractClientPlayer clientPlayer = (AbstractClientPlayer) entity;
                if (!clientPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).isPresent() && !event.getCapabilities().containsKey(ANIMATABLE)) {
                    event.addCapability(ANIMATABLE, new AnimatableProvider(clientPlayer));
                    // A client player that gets ANIMATABLE here returns at once, so it never
                    // receives VEHICLE_ANIMATABLE, PROJECTILE_ANIMATABLE or CLIENT_LAZY.
                    return;
                }
            }
            // Only CLIENT_LAZY is checked, yet up to three keys are added together, so its absence
            // guards all of them.
            if (!entity.getCapability(CapabilityHolder.CAPABILITY).isPresent() && !event.getCapabilities().containsKey(CLIENT_LAZY)) {
                EntityDataProvider dataProvider = new EntityDataProvider(entity);
                event.addCapability(VEHICLE_ANIMATABLE, dataProvider);
                ModelCapability2 projectileCapability = null;
                if (entity instanceof Projectile) {
                    projectileCapability = new ModelCapability2((Projectile) entity);
                    event.addCapability(PROJECTILE_ANIMATABLE, projectileCapability);
                }
                // The holder gets the data provider and the projectile capability, which stays
                // null for entities that are not projectiles.
                event.addCapability(CLIENT_LAZY, new CapabilityHolder(dataProvider, projectileCapability));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone clone) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // Forge has invalidated the original's capabilities by the time of a clone, so reviveCaps
        // is needed before getCapability can find them.
        clone.getOriginal().reviveCaps();
        LazyOptional<ModelCapability> originalModel = getModelCapability(clone.getOriginal());
        LazyOptional<OwnModelsCapability> originalOwnModels = getOwnModelsCapability(clone.getOriginal());
        LazyOptional<TagStringSet> originalStarModels = getStarModelsCapability(clone.getOriginal());
        clone.getOriginal().invalidateCaps();
        LazyOptional<ModelCapability> newModel = getModelCapability(clone.getEntity());
        LazyOptional<OwnModelsCapability> newOwnModels = getOwnModelsCapability(clone.getEntity());
        LazyOptional<TagStringSet> newStarModels = getStarModelsCapability(clone.getEntity());
        // A value is copied only when both the new and the original capability are present; if
        // either is missing the new player keeps its freshly attached default.
        newModel.ifPresent(model -> {
            Objects.requireNonNull(model);
            originalModel.ifPresent(original -> model.copyFrom(original));
        });
        newOwnModels.ifPresent(ownModels -> {
            Objects.requireNonNull(ownModels);
            originalOwnModels.ifPresent(original -> ownModels.copyFrom(original));
        });
        newStarModels.ifPresent(starModels -> {
            Objects.requireNonNull(starModels);
            originalStarModels.ifPresent(original -> starModels.copyFrom(original));
        });
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (event.getTarget() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getTarget();
            Player trackingPlayer = event.getEntity();
            getModelCapability(player).ifPresent(model -> {
                // Data goes to the new watcher only when the tracked player is compatible or has
                // the model enabled; an empty packet resets that player's state tracker instead
                // of sending.
                if (NetworkHandler2.isPlayerCompatible(player) || model.isEnabled()) {
                    model.createStatePacket(player, false).ifPresentOrElse(packet -> {
                        NetworkHandler2.sendToPlayer(packet, trackingPlayer);
                    }, model::resetStateTracker);
                }
            });
        } else if (event.getTarget() instanceof Projectile) {
            Projectile projectile = (Projectile) event.getTarget();
            projectile.getCapability(ModelCapabilityProvider2.MODEL_CAPABILITY).ifPresent(data -> {
                // A projectile whose data has not changed sends nothing, so the watcher falls back
                // to whatever the client already shows.
                if (data.hasChanged()) {
                    NetworkHandler2.sendToPlayer(new ProjectileModelSyncPacket(projectile.m_19879_(), data), event.getEntity());
                }
            });
        } else if (event.getTarget() != null) {
            event.getTarget().getCapability(ModelCapabilityProvider.modelCapability).ifPresent(data -> {
                if (data.hasChanged()) {
                    NetworkHandler2.sendToPlayer(new AnimationSyncPacket(event.getTarget().m_19879_(), data), event.getEntity());
                }
            });
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            getModelCapability(player).ifPresent(model -> {
                if (NetworkHandler2.isPlayerCompatible(player) || model.isEnabled()) {
                    model.syncOwnModels(player);
                    model.createStatePacket(player, false).ifPresentOrElse(packet -> {
                        NetworkHandler2.sendToPlayer(packet, player);
                    }, model::resetStateTracker);
                } else {
                    // Neither compatible nor enabled: nothing about the model is sent and the
                    // state tracker is reset.
                    model.resetStateTracker();
                }
            });
            // The own models and star models lists are sent whatever the compatibility and enabled
            // checks return.
            getOwnModelsCapability(player).ifPresent(ownModels -> {
                NetworkHandler2.sendToPlayer(new OwnModelsSyncPacket(ownModels.getEntries()), player);
            });
            getStarModelsCapability(player).ifPresent(starModels -> {
                NetworkHandler2.sendToPlayer(new ClientPacket08(starModels.getEntries()), player);
            });
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        // Runs once per server tick, at the end phase only; the low bandwidth flag is read once per
        // tick and shared by all players.
        if (event.phase == TickEvent.Phase.END) {
            List<ServerPlayer> players = event.getServer().m_6846_().m_11314_();
            Boolean lowBandwidth = ModelContext.LOW_BANDWIDTH.get();
            for (ServerPlayer player : players) {
                getModelCapability(player).ifPresent(model -> {
                    if (!NetworkHandler2.isPlayerCompatible(player) && !model.isEnabled()) {
                        // Players that are neither compatible nor enabled get a ClientPacket51
                        // only on the ticks where f_19797_ equals exactly 200, 600 or 1800, and
                        // nothing else, e.g. 201 sends nothing.
                        if (player.f_19797_ == 200 || player.f_19797_ == 600 || player.f_19797_ == 1800) {
                            NetworkHandler2.sendToPlayer(new ClientPacket51(), player);
                            return;
                        }
                        return;
                    }
                    // Dirty path: the tracker syncs with its first flag false, then a full packet
                    // goes to trackers and the player. The dirty flag is cleared only inside
                    // ifPresent, so an empty packet leaves it set and the next tick tries again.
                    if (model.isDirty()) {
                        model.getStateTracker().syncPlayer(player, false, lowBandwidth.booleanValue());
                        model.createStatePacket(player, true).ifPresent(packet -> {
                            model.setDirty(false);
                            NetworkHandler2.sendToTrackingEntityAndSelf(packet, player);
                            // The ridden entity is synced only when m_20202_ is non-null and that
                            // entity's m_146895_ is this same player.
                            if (player.m_20202_() != null && player.m_20202_().m_146895_() == player) {
                                syncEntity(player.m_20202_(), player);
                            }
                        });
                    } else {
                        // While no changed model waits, the live state changes are sent on their
                        // own, with the first flag set to true.
                        model.getStateTracker().syncPlayer(player, true, lowBandwidth.booleanValue());
                    }
                });
            }
        }
    }

    /** A player who starts riding gets a full update at the next server tick, which dresses the vehicle they steer. */
    @SubscribeEvent
    public static void onMount(EntityMountEvent event) {
        // Dismount events and riders that are not server players fall through untouched.
        if (YesSteveModel.isAvailable() && event.isMounting() && event.getEntityMounting() instanceof ServerPlayer player) {
            getModelCapability(player).ifPresent(model -> model.setDirty(true));
        }
    }

    /**
     * Copies the viewer's model id and values onto the projectile and sends them to everyone
     * tracking it.
     */
    public static void syncProjectile(Projectile projectile, ServerPlayer viewer) {
        viewer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(model -> {
            // Nothing is copied when the viewer is neither compatible nor enabled; an absent
            // capability on either side or empty values also skip the send.
            if (!NetworkHandler2.isPlayerCompatible(viewer) && !model.isEnabled()) {
                return;
            }
            projectile.getCapability(ModelCapabilityProvider2.MODEL_CAPABILITY).ifPresent(data -> {
                model.getValues().ifPresent(map -> {
                    data.setModelValues(model.getModelName(), map);
                    NetworkHandler2.sendToTrackingEntity(new ProjectileModelSyncPacket(projectile.m_19879_(), data), projectile);
                });
            });
        });
    }

    /**
     * Does what syncProjectile does, but for an entity's vehicle model capability, sending an
     * AnimationSyncPacket; onServerTick calls it with the player's m_20202_.
     */
    public static void syncEntity(Entity entity, ServerPlayer viewer) {
        viewer.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY).ifPresent(model -> {
            if (!NetworkHandler2.isPlayerCompatible(viewer) && !model.isEnabled()) {
                return;
            }
            entity.getCapability(ModelCapabilityProvider.modelCapability).ifPresent(data -> {
                model.getValues().ifPresent(map -> {
                    data.setModelValues(model.getModelName(), map);
                    NetworkHandler2.sendToTrackingEntity(new AnimationSyncPacket(entity.m_19879_(), data), entity);
                });
            });
        });
    }

    /**
     * These getters use the same capability keys that onAttachCapabilities registers; the result
     * is an empty LazyOptional when that capability was never attached.
     */
    private static LazyOptional<ModelCapability> getModelCapability(Player player) {
        return player.getCapability(YsmModelCapabilityProvider.YSM_MODEL_CAPABILITY);
    }

    private static LazyOptional<OwnModelsCapability> getOwnModelsCapability(Player player) {
        return player.getCapability(NbtCapabilityProvider.CAPABILITY);
    }

    private static LazyOptional<TagStringSet> getStarModelsCapability(Player player) {
        return player.getCapability(ModelDataProvider.capability);
    }
}
