// Stand-in for Superb Warfare's com.atsuishio.superbwarfare.item.gun.GunItem (host stub, see README).
package com.atsuishio.superbwarfare.item.gun;

import com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;

/** Base of Superb Warfare's guns. */
public abstract class GunItem extends Item {
    protected GunItem(Item.Properties properties) {
        super(properties);
    }

    /** The gun's first-person renderer draws the arm holding it at its arm bone, unless a RenderPlayerArmEvent listener cancels. */
    public void renderArm(LocalPlayer player, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int light) {
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerArmEvent(player, arm, pose, buffers, light, new RenderPlayerArmEvent.Bone(-5.0F, 2.0F, 0.0F), false))) {
            System.out.println("[superbwarfare] " + arm + " arm drawn by the gun's renderer");
            EntityRenderer.plainBox(pose, buffers, -0.125f, -0.5f, -0.125f, 0.125f, 0.0f, 0.125f, 0xFFD8A878);
        }
    }
}
