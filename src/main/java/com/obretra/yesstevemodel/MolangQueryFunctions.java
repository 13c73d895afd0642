/*
 * Maps Molang query names to functions and values that are evaluated against a RenderContext when
 * an entity's model is animated. A single shared instance is built once by the private
 * constructor, which registers each query through the put methods of AnimationPropertyMap. The
 * typed variants take contexts whose entity is narrowed to a LivingEntity, Player, client player,
 * projectile, arrow, fishing hook or throwable. Several helpers prefer a non-empty
 * PlayerAnimationStore snapshot over the live entity. Tick counts are divided by 20 to give
 * seconds, and per-tick changes are multiplied by 20 to give per-second rates.
 */
package com.obretra.yesstevemodel;

import com.obretra.yesstevemodel.mixin.client.ArrowEntityAccessor;
import com.obretra.yesstevemodel.mixin.client.FishingHookAccessor;
import com.obretra.yesstevemodel.mixin.client.ThrowableItemProjectileAccessor;

import java.util.Optional;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MolangQueryFunctions extends AnimationPropertyMap {
    /**
     * The constructor is private, so this is the only instance, and every registration runs
     * exactly once when the class initialises.
     */
    public static final MolangQueryFunctions INSTANCE = new MolangQueryFunctions();

    /**
     * Wraps a possibly null animation so that queries can fall back to a default, 0.0f for
     * anim_time, when the context has no animation state.
     */
    private static Optional<AnimationState> getOptionalAnimation(RenderContext<?> context) {
        return Optional.ofNullable(context.getAnimation());
    }

    /**
     * Likewise wraps nullable model info, so that the two animation-finished queries report false
     * when none is present.
     */
    private static Optional<AnimationController> getOptionalController(RenderContext<?> context) {
        return Optional.ofNullable(context.getModelInfo());
    }

    // Uses the stored model data when a non-empty store is present, else the live entity.
    private static boolean isFlying(RenderContext<Player> context) {
        if (context.getRenderState() instanceof PlayerAnimationStore store && !store.isEmpty()) {
            return store.getStatusData().isFlying();
        }
        return context.getEntity().m_150110_().f_35935_;
    }

    /**
     * Same source choice as isFlying: a present, non-empty store wins; otherwise the value is read
     * from the entity's f_36078_ field.
     */
    private static int getExperienceLevel(RenderContext<Player> context) {
        if (context.getRenderState() instanceof PlayerAnimationStore store && !store.isEmpty()) {
            return store.getStatusData().getXpLevel();
        }
        return context.getEntity().f_36078_;
    }

    /**
     * Declared as Object, so the value from either source is boxed and passed on as its own
     * numeric type. The snapshot and the live entity need not agree on that type.
     */
    private static Object getHealth(RenderContext<LivingEntity> context) {
        if (context.getRenderState() instanceof PlayerAnimationStore store && !store.isEmpty()) {
            return store.getStatusData().getHealth();
        }
        return context.getEntity().m_21223_();
    }

    private static Object getMaxHealth(RenderContext<LivingEntity> context) {
        if (context.getRenderState() instanceof PlayerAnimationStore store && !store.isEmpty()) {
            return store.getStatusData().getMaxHealth();
        }
        return context.getEntity().m_21233_();
    }

    /**
     * All four checks must hold; the last requires m_108561_ to return a non-null value.
     */
    private static boolean hasCape(AbstractClientPlayer player) {
        return player.m_108555_() && !player.m_20145_() && player.m_36170_(PlayerModelPart.CAPE) && player.m_108561_() != null;
    }

    /**
     * Counts only slots for which m_254934_ is true and whose item, as fetched through
     * ChestItemHelper, is not empty. The result runs from zero up to the number of EquipmentSlot
     * values.
     */
    private static int countEquipment(LivingEntity entity) {
        int i = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_254934_() && !ChestItemHelper.getEquippedItem(entity, slot).m_41619_()) {
                i++;
            }
        }
        return i;
    }

    private static int getMaxUseDuration(LivingEntity entity) {
        ItemStack stack;
        // An empty stack short-circuits to 0, so an entity using nothing reports no maximum
        // duration.
        if ((stack = entity.m_21211_()).m_41619_()) {
            return 0;
        }
        return stack.m_41779_();
    }

    private static float getYawSpeed(RenderContext<Entity> context) {
        // The local player takes its rate from PlayerStatusData instead of the per-tick difference
        // computed below.
        if (context.getEntity() instanceof LocalPlayer) {
            return PlayerStatusData.getYawRate();
        }
        // Multiplies a per-tick difference by 20 ticks per second; a change of 1.5 between
        // f_19859_ and m_146908_ gives 30.
        return 20.0f * (context.getEntity().m_146908_() - context.getEntity().f_19859_);
    }

    private static float getGroundSpeed(Entity entity) {
        Vec3 vec3 = entity.m_20184_();
        // Only the f_82479_ and f_82481_ components enter, and f_82480_ is left out. For (0.3, 0,
        // 0.4) the squared sum is 0.25, which Mth.m_14116_ turns into 0.5 before scaling to 10.
        return 20.0f * Mth.m_14116_((float) ((vec3.f_82479_ * vec3.f_82479_) + (vec3.f_82481_ * vec3.f_82481_)));
    }

    private static float getVerticalSpeed(RenderContext<Entity> context) {
        EntityStateBase state;
        state = context.getRenderState().getAnimationTracker();
        // Scales the f_82480_ component of the tracked position delta by 20 and divides by the
        // animation time delta; a delta of 0.1 over 2.0 gives 1.0. A zero time delta gives an
        // infinite or NaN float, not an exception.
        return (20.0f * ((float) state.getDeltaPosition().f_82480_)) / state.getAnimTimeDelta();
    }

    private static float getCapeFlapAmount(RenderContext<Player> context) {
        float partialTickValue = context.getDispatcher().getPartialTick();
        Player player = context.getEntity();
        // Each delta interpolates two stored player positions and the current position by the
        // partial tick, then subtracts one from the other.
        float deltaX = ((float) (Mth.m_14139_(partialTickValue, player.f_36102_, player.f_36105_) - Mth.m_14139_(partialTickValue, player.f_19854_, player.m_20185_())));
        float deltaY = ((float) (Mth.m_14139_(partialTickValue, player.f_36103_, player.f_36106_) - Mth.m_14139_(partialTickValue, player.f_19855_, player.m_20186_())));
        float deltaZ = ((float) (Mth.m_14139_(partialTickValue, player.f_36104_, player.f_36075_) - Mth.m_14139_(partialTickValue, player.f_19856_, player.m_20189_())));
        // Interpolates between f_20884_ and f_20883_ so the cape follows the body smoothly between
        // ticks.
        float bodyYaw = player.f_20884_ + (player.f_20883_ - player.f_20884_) * partialTickValue;
        // 0.017453292 is pi/180, turning degrees into radians for the trig calls.
        float sinYaw = Mth.m_14031_(bodyYaw * 0.017453292f);
        float negCosYaw = -Mth.m_14089_(bodyYaw * 0.017453292f);
        // Vertical movement is scaled by 10 and held to the range -6 to 32.
        float lift = Mth.m_14036_(deltaY * 10.0f, -6.0f, 32.0f);
        // Projects horizontal movement onto the facing direction, scales it by 100 and clamps it
        // to the range 0 to 150.
        float forwardSwing = Mth.m_14036_((deltaX * sinYaw + deltaZ * negCosYaw) * 100.0f, 0.0f, 150.0f);
        if (forwardSwing < 0.0f) {
            forwardSwing = 0.0f;
        }
        float bob = Mth.m_14179_(partialTickValue, player.f_36099_, player.f_36100_);
        // Adds a sine wave driven by f_19867_ and f_19787_, weighted by the interpolated bob
        // value.
        float flap = lift + (Mth.m_14031_(Mth.m_14179_(partialTickValue, player.f_19867_, player.f_19787_) * 6.0f) * 32.0f * bob);
        // An extra 25 is added when m_6047_ is true.
        if (player.m_6047_()) {
            flap += 25.0f;
        }
        // Normalises the result to 0..1. With everything else at zero, 6/108 ≈ 0.056; forwardSwing
        // at 150 together with the maximum lift of 32 gives (6 + 75 + 32)/108 > 1, which clamps to
        // 1.
        return Mth.m_14036_((6.0f + (forwardSwing / 2.0f) + flap) / 108.0f, 0.0f, 1.0f);
    }

    private MolangQueryFunctions() {
        // Named functions are registered first. They live under putFunction, apart from the
        // putValue entries that read the context directly.
        putFunction("debug_output", new DebugOutputFunction());
        putFunction("biome_has_all_tags", new BiomeHasAllTagsFunction());
        putFunction("biome_has_any_tag", new BiomeHasAnyTagFunction());
        putFunction("relative_block_has_all_tags", new RelativeBlockHasAllTagsFunction());
        putFunction("relative_block_has_any_tag", new BlockTagCondition());
        putFunction("is_item_name_any", new ItemNameAnyFunction());
        putFunction("equipped_item_all_tags", new EquippedItemAllTagsFunction());
        putFunction("equipped_item_any_tag", new EquippedItemAnyTagFunction());
        putFunction("position", new PositionFunction());
        putFunction("position_delta", new PositionDeltaFunction());
        putFunction("max_durability", new ArmorStackFunction());
        putFunction("remaining_durability", new RemainingDurabilityFunction());
        putValue("actor_count", context -> context.getLevel().m_104813_());
        putValue("anim_time", context -> getOptionalAnimation(context).map(AnimationState::getAnimTime).orElse(0.0f));
        putValue("all_animations_finished", context -> getOptionalController(context).map(AnimationController::isAllAnimationsFinished).orElse(false));
        putValue("any_animation_finished", context -> getOptionalController(context).map(AnimationController::isAnyAnimationFinished).orElse(false));
        // Pose ticks become seconds, so 100 ticks gives 5.0.
        putValue("life_time", context -> context.getPose().ticks / 20.0d);
        putValue("head_x_rotation", context -> context.getPose().headBoneYaw);
        putValue("head_y_rotation", context -> context.getPose().headYaw);
        putValue("moon_phase", context -> context.getLevel().m_46941_());
        putValue("time_of_day", context -> BlockStateResolver.getTimeOfDay(context.getLevel().m_46468_()));
        putValue("time_stamp", context -> context.getLevel().m_46468_());
        // Unlike vertical_speed, this divides the tracker's delta by 20 instead of multiplying a
        // rate.
        putValue("delta_time", context -> context.getRenderState().getAnimationTracker().getAnimTimeDelta() / 20.0f);
        putEntityFunction("yaw_speed", MolangQueryFunctions::getYawSpeed);
        putEntityFunction("cardinal_facing_2d", context -> context.getEntity().m_6350_().m_122411_());
        putEntityFunction("distance_from_camera", context -> context.getMinecraft().f_91063_.m_109153_().m_90583_().m_82554_(context.getEntity().m_20182_()));
        putEntityFunction("eye_target_x_rotation", context -> context.getEntity().m_5686_(context.getDispatcher().getFramePartialTick()));
        putEntityFunction("eye_target_y_rotation", context -> context.getEntity().m_5675_(context.getDispatcher().getFramePartialTick()));
        putEntityFunction("ground_speed", context -> getGroundSpeed(context.getEntity()));
        putEntityFunction("modified_distance_moved", context -> context.getEntity().f_19787_);
        putEntityFunction("vertical_speed", MolangQueryFunctions::getVerticalSpeed);
        putEntityFunction("walk_distance", context -> context.getEntity().f_19788_);
        putEntityFunction("has_rider", context -> context.getEntity().m_20160_());
        // Compares the ordinal reported by CameraModeUtil with FIRST_PERSON's ordinal, so only
        // that camera mode yields true.
        putEntityFunction("is_first_person", context -> CameraModeUtil.getCameraOrdinal(context) == CameraType.FIRST_PERSON.ordinal());
        putEntityFunction("is_in_water", context -> context.getEntity().m_20069_());
        putEntityFunction("is_in_water_or_rain", context -> context.getEntity().m_20071_());
        putEntityFunction("is_on_fire", context -> context.getEntity().m_6060_());
        putEntityFunction("is_on_ground", context -> context.getEntity().m_20096_());
        putEntityFunction("is_riding", context -> context.getEntity().m_20159_());
        // Crouching counts only while m_20096_ is also true; a crouching pose in the air reports
        // false.
        putEntityFunction("is_sneaking", context -> context.getEntity().m_20096_() && context.getEntity().m_20089_() == Pose.CROUCHING);
        putEntityFunction("is_spectator", context -> context.getEntity().m_5833_());
        putEntityFunction("is_sprinting", context -> context.getEntity().m_20142_());
        putEntityFunction("is_swimming", context -> context.getEntity().m_6069_());
        putLivingEntityFunction("body_x_rotation", context -> Mth.m_14179_(context.getDispatcher().getFramePartialTick(), context.getEntity().f_19860_, context.getEntity().m_146909_()));
        // The interpolated value is passed through Mth.m_14177_ before it is returned.
        putLivingEntityFunction("body_y_rotation", context -> Mth.m_14177_(Mth.m_14179_(context.getDispatcher().getFramePartialTick(), context.getEntity().f_20884_, context.getEntity().f_20883_)));
        putLivingEntityFunction("health", MolangQueryFunctions::getHealth);
        putLivingEntityFunction("max_health", MolangQueryFunctions::getMaxHealth);
        putLivingEntityFunction("hurt_time", context -> context.getEntity().f_20916_);
        putLivingEntityFunction("is_eating", context -> context.getEntity().m_21211_().m_41780_() == UseAnim.EAT);
        putLivingEntityFunction("is_playing_dead", context -> context.getEntity().m_21224_());
        putLivingEntityFunction("is_sleeping", context -> context.getEntity().m_5803_());
        putLivingEntityFunction("is_using_item", context -> context.getEntity().m_6117_());
        // The use durations from here on are tick counts divided by 20 into seconds; for example,
        // 32 ticks gives 1.6.
        putLivingEntityFunction("item_in_use_duration", context -> context.getEntity().m_21252_() / 20.0d);
        putLivingEntityFunction("item_max_use_duration", context -> getMaxUseDuration(context.getEntity()) / 20.0d);
        putLivingEntityFunction("item_remaining_use_duration", context -> context.getEntity().m_21212_() / 20.0d);
        putLivingEntityFunction("equipment_count", context -> countEquipment(context.getEntity()));
        putPlayerFunction("cape_flap_amount", MolangQueryFunctions::getCapeFlapAmount);
        putPlayerFunction("player_level", MolangQueryFunctions::getExperienceLevel);
        // True only when none of the four conditions holds. Flying is read through isFlying, so a
        // non-empty snapshot decides that term.
        putPlayerFunction("is_jumping", context -> (isFlying(context) || context.getEntity().m_20159_() || context.getEntity().m_20096_() || context.getEntity().m_20069_()) ? false : true);
        // Registered only for client players, because hasCape needs AbstractClientPlayer methods.
        putClientPlayerFunction("has_cape", context -> hasCape(context.getEntity()));
        // Projectile models: the shooter, the arrow in the ground, the hook's bite, the thrown item.
        putProjectileFunction("has_owner", context -> context.getEntity().m_19749_() != null);
        // The arrow is cast to ArrowMixinAccess to reach its in-ground state.
        putAbstractArrowFunction("is_in_ground", context -> ((ArrowMixinAccess) context.getEntity()).isInGround());
        putAbstractArrowFunction("in_ground_time", context -> ((ArrowMixinAccess) context.getEntity()).getInGroundTime() / 20.0d);
        putAbstractArrowFunction("shooter_item", context -> ((ArrowMixinAccess) context.getEntity()).getItemKey());
        // An arrow counts as tipped when its effect collection from the accessor is non-empty.
        putArrowFunction("is_tipped", context -> !((ArrowEntityAccessor) context.getEntity()).getEffects().isEmpty());
        putFishingHookFunction("is_biting", context -> ((FishingHookAccessor) context.getEntity()).isBiting());
        putFishingHookFunction("has_hooked_entity", context -> ((FishingHookAccessor) context.getEntity()).getHookedIn() != null);
        // String.valueOf turns a null registry key into the text "null" instead of throwing.
        putThrowableFunction("thrown_item", context -> String.valueOf(ForgeRegistries.ITEMS.getKey(((ThrowableItemProjectileAccessor) context.getEntity()).getDefaultItem())));
    }
}
