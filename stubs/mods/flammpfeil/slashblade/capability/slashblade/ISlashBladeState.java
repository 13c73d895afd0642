// Stand-in for SlashBlade's mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState (host stub, see README).
package mods.flammpfeil.slashblade.capability.slashblade;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/** A blade's state: the game time of its last action and its combo (a combo state id such as slashblade:combo_a1). */
public interface ISlashBladeState {
    ResourceLocation NONE = new ResourceLocation("slashblade", "none");

    long getLastActionTime();

    void setLastActionTime(long time);

    ResourceLocation getComboSeq();

    void setComboSeq(ResourceLocation comboSeq);

    /** The combo of the blade in the user's main hand (none without one); the stand-in has no combo timeouts. */
    default ResourceLocation resolvCurrentComboState(LivingEntity user) {
        return user.m_21205_().m_41720_() instanceof ItemSlashBlade ? getComboSeq() : NONE;
    }
}
