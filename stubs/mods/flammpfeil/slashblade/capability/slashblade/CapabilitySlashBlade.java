package mods.flammpfeil.slashblade.capability.slashblade;

public class CapabilitySlashBlade {
    protected CapabilitySlashBlade() {}
    public static net.minecraftforge.common.capabilities.Capability<mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState> BLADESTATE;
}
