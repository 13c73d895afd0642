package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.jetbrains.annotations.Nullable;

public class AmmoItemIds {
    private static final String MOD_ID = "superbwarfare";
    /**
     * Written only by init; stays false when the mod is absent or too old.
     */
    private static boolean isLoaded = false;

    public static void init() {
        ModFileInfo modFileById = LoadingModList.get().getModFileById(MOD_ID);
        if (modFileById != null) {
            ArtifactVersion superbwarfareVersion = new DefaultArtifactVersion(modFileById.versionString());
            ArtifactVersion requiredVersion = new DefaultArtifactVersion("0.8.7.1");
            isLoaded = superbwarfareVersion.compareTo(requiredVersion) >= 0;
        }

        if (isLoaded) {
            MinecraftForge.EVENT_BUS.register(new ArmRenderHandler2());
        }
    }

    public static boolean isGun(ItemStack stack) {
        if (isLoaded) {
            return SuperbWarfareApi.isGun(stack);
        }
        return false;
    }

    public static boolean isHidden(Player player) {
        if (isLoaded) {
            return SuperbWarfareApi.isHidden(player);
        }
        return false;
    }

    public static void renderGun(ItemStack stack, ModelLayout modelLayout, LivingEntity entity, PoseStack poseStack, int packedLight, float partialTick) {
        if (isLoaded) {
            if (SuperbWarfareApi.isGun(stack)) {
                // The push and pop around the call keep whatever transforms the gun renderer
                // applies from reaching the caller's pose stack.
                poseStack.m_85836_();
                SuperbWarfareApi.renderGun(stack, modelLayout, entity, poseStack, packedLight, partialTick);
                poseStack.m_85849_();
            }
        }
    }

    @Nullable
    public static BehaviourResult check(LivingEntity entity, AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params, String name, LoopMode loopMode) {
        if (isLoaded) {
            // The decision uses the entity's main-hand item only, whatever animation name is asked
            // for.
            ItemStack mainHandItem = entity.m_21205_();
            if (SuperbWarfareApi.isGun(mainHandItem)) {
                return SuperbWarfareApi.check(params, name, loopMode);
            }
        }
        return null;
    }

    @Nullable
    public static BehaviourResult handleGun(ItemStack stack, AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params) {
        if (isLoaded) {
            // No isGun test is made here, so any stack is passed on while the integration is
            // active.
            return SuperbWarfareApi.handleGun(params, stack);
        }
        return null;
    }

    @Nullable
    public static BehaviourResult handleOffhandGun(ItemStack stack, AnimationParams<? extends LivingTextureLayer<? extends LivingEntity>> params) {
        if (isLoaded) {
            if (SuperbWarfareApi.isGun(stack)) {
                return SuperbWarfareApi.handleOffhandGun(params, stack);
            }
        }
        return null;
    }

    @Nullable
    public static ResourceLocation getGunItemId(ItemStack stack) {
        if (isLoaded) {
            // Returns the registry key for any item, gun or not, once the integration is active.
            return ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        }
        return null;
    }
}
