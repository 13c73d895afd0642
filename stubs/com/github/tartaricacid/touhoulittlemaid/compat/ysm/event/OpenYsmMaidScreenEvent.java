// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.OpenYsmMaidScreenEvent (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus when TLM asks to open this mod's model screen for a maid. */
public class OpenYsmMaidScreenEvent extends Event {
    private final EntityMaid maid;

    public OpenYsmMaidScreenEvent(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() { return maid; }
}
