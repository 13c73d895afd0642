// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.api.client.render.MaidRenderState (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.api.client.render;

/** How a maid is shown: as a living maid, or as a statue / garage kit. */
public enum MaidRenderState {
    ENTITY, GARAGE_KIT, STATUE
}
