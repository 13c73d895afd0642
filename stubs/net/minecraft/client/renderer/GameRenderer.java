// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer (host stub, see README).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.Rasterizer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.bettercombat.client.BetterCombatClient;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Owns the main camera and draws a client's frame. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public GameRenderer() {
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /**
     * The start of each frame, before the level and the GUI are drawn: the camera follows the camera
     * entity as the options' camera type says, and the entity dispatcher is prepared with it.
     */
    public void prepareFrame(Minecraft mc, float partialTick) {
        CameraType view = mc.f_91066_.m_92176_();
        mainCamera.setup(mc.m_91288_(), !view.m_90612_(), view == CameraType.THIRD_PERSON_FRONT, partialTick);
        mc.m_91290_().f_114360_ = mc.f_91066_;
        mc.m_91290_().prepare(mc.f_91073_, mainCamera, mc.f_91077_ instanceof EntityHitResult hit ? hit.m_82443_() : null);
    }

    /**
     * Stand-in for render: one frame of the client's level into the rasterizer (which must be active).
     * The camera follows the camera entity as the options' camera type says; each entity of the level
     * goes through the dispatcher (not the camera entity in first person, unless Better Combat draws it); then, in first person, the
     * hands over a cleared depth buffer.
     */
    public void renderFrame(Minecraft mc, float partialTick, Rasterizer raster) {
        Entity viewer = mc.m_91288_();
        CameraType view = mc.f_91066_.m_92176_();
        prepareFrame(mc, partialTick);
        float aspect = (float) raster.width / raster.height;
        // Only the option's field of view; Minecraft also applies the player's field-of-view
        // modifier.
        RenderSystem.getProjectionMatrix().setPerspective((float) Math.toRadians(mc.f_91066_.m_231837_().m_231551_()), aspect, 0.05f, 256.0f);
        RenderSystem.getModelViewMatrix().identity();
        PoseStack pose = new PoseStack();
        pose.m_252781_(Axis.f_252529_.m_252977_(mainCamera.xRot()));
        pose.m_252781_(Axis.f_252436_.m_252977_(mainCamera.yRot() + 180.0f));
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
        Vec3 eye = mainCamera.m_90583_();
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e != viewer || !view.m_90612_() || BetterCombatClient.drawsFirstPersonModel(e)) { // Better Combat's attack: the model too
                // Full brightness for every entity here; Minecraft looks up the light at each
                // entity.
                dispatcher.m_114384_(e, e.f_19790_ + (e.m_20185_() - e.f_19790_) * partialTick - eye.f_82479_,
                        e.f_19791_ + (e.m_20186_() - e.f_19791_) * partialTick - eye.f_82480_,
                        e.f_19792_ + (e.m_20189_() - e.f_19792_) * partialTick - eye.f_82481_,
                        e.f_19859_ + (e.m_146908_() - e.f_19859_) * partialTick, partialTick, pose, buffers, 0xF000F0);
            }
        }
        buffers.m_109911_();
        if (view.m_90612_() && viewer instanceof LocalPlayer player) {
            raster.clearDepth();
            RenderSystem.getProjectionMatrix().setPerspective((float) Math.toRadians(70.0), aspect, 0.05f, 256.0f);
            dispatcher.m_234586_().renderHands(partialTick, new PoseStack(), buffers, player, 0xF000F0);
            buffers.m_109911_();
        }
    }
}
