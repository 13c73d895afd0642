/*
 * Draws players with an animation store taken from each player's capability, and adds four render
 * layers. A cancellable Forge event can veto the draw or change its texture. The render path
 * checks hiding, refreshes the store, posts the event, then requests a reset and draws with the
 * event's texture. The field overrideTexture, set on that path, is what later texture lookups
 * return. Name-tag visibility follows distance and team rules, and the tag can gain a scoreboard
 * line. Riders on a maid's broom or seat are lifted. Each overridden engine method casts to Player
 * and forwards to these helpers.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class PlayerModelRenderer extends AbstractPlayerRenderer {
    /**
     * Captured from the event before listeners run, so it keeps the event's starting texture; one
     * renderer serves every player, so it holds whichever player reached the event last, and it is
     * null until then.
     */
    private ResourceLocation overrideTexture;

    public PlayerModelRenderer(EntityRendererProvider.Context context) {
        super(context);
        addLayer(new HeldItemLayerRenderer(context.m_234598_()));
        addLayer(new ArmorLayerRenderer(context));
        addLayer(new PlayerHeadItemLayer(context));
        addLayer(new ElytraLayerRenderer(context));
    }

    public void renderPlayer(Player player, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight) {
        if (AmmoItemIds.isHidden(player)) {
            return;
        }
        // Players without the capability are not drawn at all.
        PlayerAnimationStore store = player.getCapability(AnimationCapabilityKey.CAPABILITY).orElse(null);
        if (store == null) {
            return;
        }
        // Refreshes the store before its current key is read into the event.
        store.checkUpdate();
        RenderPlayerModelEvent event = new RenderPlayerModelEvent(player, store, store.getCurrentKey());
        overrideTexture = event.getTexture();
        // A cancelled event ends the draw here, so requestReset is skipped too.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        store.requestReset();
        // Uses the texture as left by listeners, which can differ from overrideTexture.
        renderEntityTextured(store, event.getTexture(), entityYaw, partialTicks, stack, source, packedLight);
    }

    public boolean shouldShowName(Player player) {
        double distanceSq = f_114476_.m_114471_(player);
        // Example: at 40 blocks distanceSq is 1600, over the 1024 limit when m_20163_ is true but
        // under 4096 otherwise.
        float limit = player.m_20163_() ? 32.0f : 64.0f;
        if (distanceSq >= (limit * limit)) {
            return false;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer localPlayer = minecraft.f_91074_;
        if (localPlayer == null) {
            return false;
        }
        boolean canSee = !player.m_20177_(localPlayer);
        // Team rules apply only to other players, and each branch of the switch returns directly,
        // so teamed players never reach the final check.
        if (player != localPlayer) {
            Team team = player.m_5647_();
            Team localTeam = localPlayer.m_5647_();
            if (team != null) {
                Team.Visibility visibility = team.m_7470_();
                return switch (visibility) {
                    case ALWAYS -> canSee;
                    case NEVER -> false;
                    case HIDE_FOR_OTHER_TEAMS -> {
                        if (localTeam == null) {
                            yield canSee;
                        } else {
                            // With both teams set, the tag shows only when m_83536_ holds for the
                            // local team and either m_6259_ or canSee is true.
                            yield team.m_83536_(localTeam) && (team.m_6259_() || canSee);
                        }
                    }
                    case HIDE_FOR_OWN_TEAM -> {
                        if (localTeam == null) {
                            yield canSee;
                        } else {
                            // The reverse case: the tag shows only to viewers outside the player's
                            // team.
                            yield !team.m_83536_(localTeam) && canSee;
                        }
                    }
                };
            }
        }
        // Reached for the local player and for other players with no team.
        return Minecraft.m_91404_() && player != minecraft.m_91288_() && canSee && !player.m_20160_();
    }

    @NotNull
    public ResourceLocation getPlayerTexture(Player player) {
        // Prefer the texture chosen by the last render event
        if (overrideTexture == null) {
            // Without an override, the capability's texture is used, and the missing-texture
            // sprite if the capability is absent.
            return player.getCapability(AnimationCapabilityKey.CAPABILITY).map(capability -> capability.getTextureLocation()).orElse(MissingTextureAtlasSprite.m_118071_());
        } else {
            return overrideTexture;
        }
    }

    protected void renderNameTag(Player player, Component component, PoseStack stack, MultiBufferSource source, int packedLight) {
        if (NameTagFilter.isHidden(player)) {
            return;
        }
        double distanceSq = f_114476_.m_114471_(player);
        // Pushed so the lift for the score line stays inside this tag.
        stack.m_85836_();
        // The score line is added only within 10 blocks (100 squared).
        if (distanceSq < 100.0) {
            Scoreboard scoreboard = player.m_36329_();
            Objective objective = scoreboard.m_83416_(2);
            if (objective != null) {
                // Builds the score, a space, then the objective's m_83322_ text; a score of 5
                // gives "5 " followed by that text.
                super.m_7649_(player, Component.m_237113_(Integer.toString(scoreboard.m_83471_(player.m_6302_(), objective).m_83400_())).m_130946_(" ").m_7220_(objective.m_83322_()), stack, source, packedLight);
                // Raises the main tag above the score line just drawn.
                stack.m_85837_(0.0, 0.25875, 0.0);
            }
        }
        super.m_7649_(player, component, stack, source, packedLight);
        stack.m_85849_();
    }

    protected void adjustRidingOffset(Player player, PoseStack stack, float ageInTicks, float rotationYaw, float partialTicks) {
        // The base offset is applied first, then the extra lift below.
        super.m_7523_(player, stack, ageInTicks, rotationYaw, partialTicks);
        Entity entity = player.m_20202_();
        if (EntityModelSync.isMaidBroom(entity) || EntityModelSync.isMaidSeat(entity)) {
            // Lift by half a block when the vehicle is a maid's broom or seat.
            stack.m_85837_(0.0, 0.5, 0.0);
        }
    }

    /**
     * Like every override below, this casts to Player, so a non-player entity throws
     * ClassCastException.
     */
    @Override
    public boolean m_6512_(LivingEntity entity) {
        return shouldShowName((Player) entity);
    }

    @Override
    protected void m_7523_(LivingEntity entity, PoseStack stack, float ageInTicks, float rotationYaw, float partialTicks) {
        adjustRidingOffset((Player) entity, stack, ageInTicks, rotationYaw, partialTicks);
    }

    public void m_7392_(LivingEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight) {
        renderPlayer((Player) entity, entityYaw, partialTicks, stack, source, packedLight);
    }

    @NotNull
    public ResourceLocation m_5478_(Entity entity) {
        return getPlayerTexture((Player) entity);
    }

    @Override
    protected void m_7649_(Entity entity, Component component, PoseStack stack, MultiBufferSource source, int packedLight) {
        renderNameTag((Player) entity, component, stack, source, packedLight);
    }

    /**
     * The Entity-typed overloads route to the same helpers as the LivingEntity ones.
     */
    public boolean m_6512_(Entity entity) {
        return shouldShowName((Player) entity);
    }

    public void m_7392_(Entity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight) {
        renderPlayer((Player) entity, entityYaw, partialTicks, stack, source, packedLight);
    }
}
