// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated;

/** TLM's located geo model (compile surface only: the mod only casts to it). */
public interface ILocationModel {
}
