package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;

/**
 * Touhou Little Maid's maids wearing this mod's models. The only class that touches Touhou Little
 * Maid's classes; EntityModelHelper calls it only while that mod is loaded. On the server a maid
 * keeps its model variables in the entity model capability, as vehicles do.
 */
public final class TouhouMaidHandler {
    private TouhouMaidHandler() {
    }

    public static boolean isMaid(Entity entity) {
        return entity instanceof EntityMaid;
    }

    /** A projectile shot by a maid with a model of this mod takes the maid's model and variables. */
    public static void handleProjectile(Projectile projectile, Entity shooter) {
        // Projectiles from other shooters, or from maids without this mod's model, are left
        // unchanged.
        if (!(shooter instanceof EntityMaid maid) || !maid.isYsmModel()) {
            return;
        }
        // Both capabilities must be present, or nothing is copied or sent.
        maid.getCapability(ModelCapabilityProvider.modelCapability).ifPresent(source ->
                projectile.getCapability(ModelCapabilityProvider2.MODEL_CAPABILITY).ifPresent(target -> {
                    // The projectile gets the maid's current model id together with its values.
                    target.setModelValues(maid.getYsmModelId(), source.getValues());
                    // The values are set before the packet is built, so tracking players receive
                    // them.
                    NetworkHandler2.sendToTrackingEntity(new ProjectileModelSyncPacket(projectile.m_19879_(), target), projectile);
                }));
    }

    /**
     * The owner picked an extra animation of the maid's model: slot of the animation list named
     * by listName (the model's main list when blank or unknown), or -1 to stop. Touhou Little
     * Maid plays it from the maid's roulette fields.
     */
    public static void sendEntityCommand(Entity entity, String listName, int slot) {
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        // -1 clears the animation name and marks it as not playing.
        if (slot == -1) {
            setRouletteAnim(maid, "");
            return;
        }
        // An unknown model id does nothing.
        ModelSyncManager.findModelInfo(maid.getYsmModelId()).ifPresent(modelInfo -> {
            SoundCategory properties = modelInfo.getRecord().getCategory();
            Map<String, ImmutableIndexedMap<String, String>> lists = properties.getExtraAnimationGroups();
            // An unknown list name uses the main list, not an error.
            ImmutableIndexedMap<String, String> animations = StringUtils.isNotBlank(listName) && lists.containsKey(listName)
                    ? lists.get(listName) : properties.getExtraAnimations();
            // A slot outside the list is ignored. For example, slot 5 of a 5-entry list is
            // ignored, and so is any negative slot other than -1.
            if (slot >= 0 && animations.size() > slot) {
                setRouletteAnim(maid, animations.getKey(slot));
            }
        });
    }

    /** The owner's client sent the maid's model variables: keep them and pass them on. */
    public static void handleEntityAction(Entity entity, ModelDataCodec data) {
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        maid.getCapability(ModelCapabilityProvider.modelCapability).ifPresent(cap -> {
            // Stored under the maid's current model id, which replaces the earlier values.
            cap.setModelValues(maid.getYsmModelId(), data.values);
            NetworkHandler2.sendToTrackingEntity(new AnimationSyncPacket(maid.m_19879_(), cap), maid);
        });
    }

    /** Client: shows the text as said by the maid. */
    @OnlyIn(Dist.CLIENT)
    public static void showEntityText(Entity entity, String text) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Nothing is shown for other entities, or while that field is null.
        if (entity instanceof EntityMaid maid && minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_213846_(Component.m_237110_("chat.type.text", maid.m_5446_(), text));
        }
    }

    /** A maid fishing: the fishing rod in its main hand. */
    public static boolean isFishing(LivingEntity entity) {
        return entity instanceof EntityMaid maid && maid.m_21205_().m_150930_(Items.f_42523_);
    }

    public static boolean isBroom(Entity entity) {
        return entity instanceof EntityBroom;
    }

    public static boolean isSeat(Entity entity) {
        return entity instanceof EntitySit;
    }

    private static void setRouletteAnim(EntityMaid maid, String animation) {
        maid.rouletteAnim = animation;
        // The playing flag follows whether a name is set.
        maid.rouletteAnimPlaying = !animation.isEmpty();
        // Marked dirty on every call, including a stop or an unchanged name.
        maid.rouletteAnimDirty = true;
    }
}
