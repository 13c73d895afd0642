// Stand-in for SlashBlade's mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState (host stub, see README).
package mods.flammpfeil.slashblade.capability.slashblade;

/** A blade's state; the stand-in keeps the game time of its last action. */
public interface ISlashBladeState {
    long getLastActionTime();

    void setLastActionTime(long time);
}
