// Stand-in start lines (no Minecraft class): Touhou Little Maid's maids, as a player would have them with that mod.
package net.minecraft.client.main;

import com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState;
import com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.OpenYsmMaidScreenEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The start's lines for maids (see the README's table): maid spawn OWNER [NAME], maid MAID STATE, maid MAID shoot,
 * and maid MAID screen (as the maid's owner, on the current client); MAID is the maid's id or name. The server's
 * maid is changed; its synced fields reach the clients with the next tick.
 */
final class MaidLines {
    private MaidLines() { }

    static void run(Main main, String[] w) {
        if (w[1].equals("spawn")) {
            ServerPlayer owner = main.player(w[2]);
            EntityMaid maid = (EntityMaid) WorldLines.create(owner, BuiltInRegistries.f_256780_.m_7981_(EntityMaid.TYPE).toString());
            maid.m_21816_(owner.m_20148_());
            if (w.length > 3) {
                maid.m_6593_(Component.m_237113_(w[3]));
            }
            ((ServerLevel) owner.m_9236_()).m_7967_(maid);
            System.out.println("[maid] " + maid.m_7755_().getString() + " #" + maid.m_19879_() + " owned by " + w[2]);
            return;
        }
        if (w[2].equals("screen")) {
            Minecraft mc = Minecraft.m_91087_();
            EntityMaid maid = find(mc.f_91073_, w[1]);
            if (!mc.f_91074_.m_20148_().equals(maid.m_21805_())) {
                System.out.println("[maid] " + mc.getName() + " does not own maid " + w[1]);
                return;
            }
            mc.runAs(() -> MinecraftForge.EVENT_BUS.post(new OpenYsmMaidScreenEvent(maid)));
            System.out.println("[maid] " + mc.getName() + " opened the model screen of maid " + w[1]);
            return;
        }
        EntityMaid maid = find(ServerLifecycleHooks.getCurrentServer().m_129783_(), w[1]);
        switch (w[2]) {
            case "shoot" -> {
                Arrow arrow = WorldLines.shoot(maid);
                ((ServerLevel) maid.m_9236_()).m_7967_(arrow);
                System.out.println("[maid] maid " + w[1] + " shot arrow #" + arrow.m_19879_());
                return;
            }
            case "sit", "stand" -> maid.setInSittingPose(w[2].equals("sit"));
            case "beg", "nobeg" -> maid.setBegging(w[2].equals("beg"));
            case "statue", "garage_kit", "entity" -> maid.renderState = MaidRenderState.valueOf(w[2].toUpperCase(Locale.ROOT));
            default -> throw new IllegalArgumentException("expected sit, stand, beg, nobeg, statue, garage_kit, entity, shoot or screen");
        }
        System.out.println("[maid] maid " + w[1] + " " + w[2]);
    }

    /** The maid of that id or name in the level. */
    private static EntityMaid find(Level level, String which) {
        if (Devices.entity(level.getEntities(), which) instanceof EntityMaid maid) {
            return maid;
        }
        throw new IllegalArgumentException("no maid " + which);
    }
}
