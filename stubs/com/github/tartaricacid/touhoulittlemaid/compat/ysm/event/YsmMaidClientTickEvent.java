// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.compat.ysm.event.YsmMaidClientTickEvent (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus when a maid using this mod's model ticks on the client. */
public class YsmMaidClientTickEvent extends Event {
    private final EntityMaid maid;

    public YsmMaidClientTickEvent(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() { return maid; }
}
