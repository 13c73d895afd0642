// Stand-in for SlashBlade's mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState (host stub, see README).
package mods.flammpfeil.slashblade.capability.slashblade;

/** The plain blade state attached to each blade stack. */
public class SlashBladeState implements ISlashBladeState {
    private long lastActionTime;

    public SlashBladeState() {}

    @Override
    public long getLastActionTime() { return lastActionTime; }

    @Override
    public void setLastActionTime(long time) { lastActionTime = time; }
}
