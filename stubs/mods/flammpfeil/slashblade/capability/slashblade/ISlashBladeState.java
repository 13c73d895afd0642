package mods.flammpfeil.slashblade.capability.slashblade;

public interface ISlashBladeState {
    long getLastActionTime();
}
