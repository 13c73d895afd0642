// Stand-in for SlashBlade's mods.flammpfeil.slashblade.capability.slashblade.CapabilitySlashBlade (host stub, see README).
package mods.flammpfeil.slashblade.capability.slashblade;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The blade state capability. The loader registers this class on the Forge bus when the SlashBlade
 * stand-in is loaded: each new ItemSlashBlade stack then gets its own SlashBladeState.
 */
@Mod.EventBusSubscriber(modid = "slashblade")
public class CapabilitySlashBlade {
    public static final Capability<ISlashBladeState> BLADESTATE = CapabilityManager.get(new CapabilityToken<>() {});

    private CapabilitySlashBlade() {}

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<ItemStack> event) {
        if (!(event.getObject().m_41720_() instanceof ItemSlashBlade)) return;
        LazyOptional<ISlashBladeState> state = LazyOptional.of(SlashBladeState::new);
        event.addCapability(new ResourceLocation("slashblade", "bladestate"), new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                return BLADESTATE.orEmpty(cap, state);
            }
        });
    }
}
