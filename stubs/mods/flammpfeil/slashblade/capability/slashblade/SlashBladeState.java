package mods.flammpfeil.slashblade.capability.slashblade;

public class SlashBladeState {
    protected SlashBladeState() {}
}
