// Stand-in for SlashBlade's mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState (host stub, see README).
package mods.flammpfeil.slashblade.capability.slashblade;

import net.minecraft.resources.ResourceLocation;

/** The plain blade state attached to each blade stack. */
public class SlashBladeState implements ISlashBladeState {
    private long lastActionTime;
    private ResourceLocation comboSeq = NONE;

    public SlashBladeState() {}

    @Override
    public long getLastActionTime() { return lastActionTime; }

    @Override
    public void setLastActionTime(long time) { lastActionTime = time; }

    @Override
    public ResourceLocation getComboSeq() { return comboSeq; }

    @Override
    public void setComboSeq(ResourceLocation comboSeq) { this.comboSeq = comboSeq; }
}
