package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.api.item.IGun;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.LoadingModList;

import org.jetbrains.annotations.Nullable;

/**
 * TACZ gate. TACZ's classes are reached only when init found TACZ. A model gives guns their own
 * clips under "tac:" before the clip name, and one gun its own under "$" and the gun id after it
 * (tac:hold_mainhand, tac:hold_mainhand$tacz:ak47); the gun's own clip wins.
 */
public final class GunItemIds {
    private static final String MOD_ID = "tacz";
    private static final String PREFIX = "tac:";
    private static boolean isLoaded = false;

    private GunItemIds() {
    }

    public static void init() {
        // Read from the loading mod list; until init runs, isLoaded stays false and every gun
        // lookup gives null.
        isLoaded = LoadingModList.get().getModFileById(MOD_ID) != null;
        if (isLoaded) {
            // Registered only when TACZ is present, so without it no gun handler is on the bus.
            MinecraftForge.EVENT_BUS.register(new GunEventHandler());
        }
    }

    /** The gun id of a TACZ gun, or null. */
    @Nullable
    public static ResourceLocation getId(ItemStack stack) {
        // This guard keeps IGun from being touched when TACZ is absent.
        if (!isLoaded) {
            return null;
        }
        IGun gun = IGun.getIGunOrNull(stack);
        return gun == null ? null : gun.getGunId(stack);
    }

    /** The hold_mainhand track with a gun in the main hand: the model's gun hold clip, or null. */
    @Nullable
    public static BehaviourResult handleGun(ItemStack stack, AnimationParams<LivingTextureLayer<?>> params) {
        return play(params, stack, "hold_mainhand", LoopMode.LOOP);
    }

    /** An interaction clip with a gun in the main hand: the model's gun version of it, or null. */
    @Nullable
    public static BehaviourResult check(Player player, AnimationParams<PlayerAnimator> params, String name, LoopMode loopMode) {
        return play(params, player.m_21205_(), name, loopMode);
    }

    /**
     * TACZ draws a held gun, attachments included, through its own item renderer, so the held-item
     * layer's plain render needs no set-up around it and the off-hand gun no extra pass.
     */
    public static void prepare(LivingEntity entity, ItemStack stack) {
    }

    public static void release(ItemStack stack) {
    }

    public static void renderAttachments(ItemStack stack, ModelLayout layout, LivingEntity entity, PoseStack poseStack, int packedLight, float partialTick) {
    }

    @Nullable
    private static <T extends LivingTextureLayer<?>> BehaviourResult play(AnimationParams<T> params, ItemStack stack, String name, LoopMode loopMode) {
        T layer = params.getContext();
        // The model's clips of one gun, "tac:<name>$<gun id>", as the model's ModelIdFilter read them.
        String gunClip = layer.getModelData().getGunRules().resolveVariantKey(stack, PREFIX + name + "$");
        // An empty key means the model names no clip for this particular gun; then the generic
        // clip is tried.
        if (!gunClip.isEmpty()) {
            return StepHandler.handle(params, gunClip, loopMode);
        }
        // The generic tac: clip is only for TACZ guns; any other item leaves the choice to the
        // caller.
        if (getId(stack) == null) {
            return null;
        }
        String clip = PREFIX + name;
        // A gun the model has no generic clip for also gives null, e.g. when tac:hold_mainhand is
        // missing.
        return layer.getAnimation(clip) != null ? StepHandler.handle(params, clip, loopMode) : null;
    }
}
