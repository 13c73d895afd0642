// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.InitYsmMaidRendererEvent (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer;
import java.util.function.Function;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the MOD bus once, when TLM's maid renderer is made: this mod hands back the renderer that draws
 * maids wearing its models, and the way to get a maid's render data.
 */
public class InitYsmMaidRendererEvent extends Event {
    private final EntityRendererProvider.Context context;
    private IGeoEntityRenderer<?> renderer;
    private Function<Mob, IGeoEntity> getter;

    public InitYsmMaidRendererEvent(EntityRendererProvider.Context context) {
        this.context = context;
    }

    public EntityRendererProvider.Context getContext() { return context; }
    public void setGeoEntityRenderer2(IGeoEntityRenderer<?> renderer) { this.renderer = renderer; }
    public void setYsmGeoEntityGet(Function<Mob, IGeoEntity> getter) { this.getter = getter; }
    public IGeoEntityRenderer<?> getGeoEntityRenderer() { return renderer; }
    public Function<Mob, IGeoEntity> getYsmGeoEntityGet() { return getter; }
}
