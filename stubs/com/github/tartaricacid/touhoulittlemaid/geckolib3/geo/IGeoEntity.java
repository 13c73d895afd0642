// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

/** The per-maid render data TLM asks a renderer for (compile surface only). */
public interface IGeoEntity {
}
