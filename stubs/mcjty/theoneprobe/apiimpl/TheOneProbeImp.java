// Stand-in for The One Probe's mcjty.theoneprobe.apiimpl.TheOneProbeImp (host stub, see README).
package mcjty.theoneprobe.apiimpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoEntityProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

/**
 * The probe's API: hands itself to each function other mods send with "getTheOneProbe", keeps the entity providers
 * they register, and asks them about the entity a player looks at, as the probe does on the server.
 */
@Mod.EventBusSubscriber(modid = "theoneprobe", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheOneProbeImp implements ITheOneProbe {
    public static final TheOneProbeImp INSTANCE = new TheOneProbeImp();
    private final List<IProbeInfoEntityProvider> entityProviders = new ArrayList<>();

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void onInterModProcess(InterModProcessEvent event) {
        INSTANCE.entityProviders.clear();
        InterModComms.getMessages("theoneprobe").filter(m -> m.method().equals("getTheOneProbe"))
                .forEach(m -> ((Function<ITheOneProbe, Void>) m.messageSupplier().get()).apply(INSTANCE));
    }

    @Override
    public void registerEntityProvider(IProbeInfoEntityProvider provider) {
        entityProviders.add(provider);
    }

    /** The lines of the probe's box for the entity the player looks at. */
    public List<Component> probeEntity(Player player, Entity entity) {
        List<Component> lines = new ArrayList<>();
        IProbeInfo info = new IProbeInfo() {
            @Override
            public IProbeInfo text(Component text) {
                lines.add(text);
                return this;
            }
        };
        for (IProbeInfoEntityProvider provider : entityProviders) {
            // Always NORMAL, with the entity's position as hit point; the real probe uses the look
            // ray's hit and EXTENDED while sneaking.
            provider.addProbeEntityInfo(ProbeMode.NORMAL, info, player, entity.m_9236_(), entity, entity::m_20182_);
        }
        return lines;
    }
}
