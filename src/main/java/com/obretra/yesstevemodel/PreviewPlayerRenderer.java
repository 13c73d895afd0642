/*
 * Runs the player animation pipeline on a private fake client player, so a model can be previewed
 * without a real entity. The fake player gets a random-UUID profile when it is built. It is
 * re-attached to the current client level at the start of every buildFrame, and with no level the
 * frame is skipped by returning null. Previews are always allowed and every frame counts as
 * visible. reset clears the name holder and the slim flag before the parent reset runs.
 */
package com.obretra.yesstevemodel;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * 预览玩家渲染器
 */
public final class PreviewPlayerRenderer extends PlayerAnimator implements CustomItemType {

    private final ModelNameHolder nameHolder = new ModelNameHolder();

    private boolean slimModel;

    public PreviewPlayerRenderer() {
        // The fake player takes whatever client level exists at construction, which may be null.
        // buildFrame attaches the current level later.
        super(new FakeClientPlayer(), false, false);
    }

    @Override
    public void reset() {
        // Own state is cleared first, then the parent's reset runs.
        nameHolder.setTag("");
        nameHolder.setName("");
        nameHolder.setAlias("");
        this.slimModel = false;
        super.reset();
    }

    @Override
    public @NotNull ModelNameHolder getNameHolder() {
        return nameHolder;
    }

    @Override
    public VariableScope getPoseState() {
        return this.poseState;
    }

    @Override
    public void setSlimModel(boolean slim) {
        this.slimModel = slim;
    }

    @Override
    public boolean allowPreview() {
        return true;
    }

    protected boolean isSlimModel() {
        return slimModel;
    }

    @Override
    public int getUpdateInterval() {
        return ClientTickHandler.getSyncInterval();
    }

    @Override
    public boolean isPreviewEnabled() {
        return true;
    }

    @Override
    public AnimationParams<?> buildFrame(float partialTick, boolean visible) {
        // This check runs on every frame so the fake player follows level changes. Returning null
        // skips the parent's frame build entirely.
        if (getEntity() instanceof FakeClientPlayer player && !player.attachLevel()) {
            return null;
        }
        return super.buildFrame(partialTick, visible);
    }

    public static boolean isFakePlayer(Player player) {
        return player instanceof FakeClientPlayer;
    }

    @Override
    protected boolean isFrameVisible(AnimationParams<?> params) {
        return true;
    }

    @Override
    public AnimationEffects getAnimationEffects() {
        return null;
    }

    private static class FakeClientPlayer extends AbstractClientPlayer {

        public FakeClientPlayer() {
            super(Minecraft.m_91087_().f_91073_, createGameProfile());
        }

        private static GameProfile createGameProfile() {
            final UUID randomUUID = UUID.randomUUID();
            // The name is the UUID with dashes turned into underscores, after a ysm_ prefix. For
            // example, 123e4567-e89b-... gives ysm_123e4567_e89b_..., so a 36-character UUID
            // yields a 40-character name.
            return new GameProfile(randomUUID, "ysm_" + randomUUID.toString().replace('-', '_'));
        }

        @Override
        public boolean m_5833_() {
            return false;
        }

        @Override
        public boolean m_7500_() {
            return false;
        }

        public boolean attachLevel() {
            final ClientLevel level = Minecraft.m_91087_().f_91073_;
            // Without a level nothing is attached and the caller builds no frame.
            if (level == null) {
                return false;
            }
            m_284535_(level);
            return true;
        }
    }

    @NotNull
    protected LivingTextureLayer<Player>.@NotNull TextureState createTextureState(AnimationContext context, boolean forceReload) {
        return new LivingTextureLayer
                .TextureState(context, forceReload, false, true, 300);
    }

    @Override
    protected @NotNull AsyncEntityModelRenderer.LoadRequest createRequest(AnimationContext context, boolean forceReload) {
        // Every load request this renderer issues is the texture state built by
        // createTextureState.
        return createTextureState(context, forceReload);
    }

}
