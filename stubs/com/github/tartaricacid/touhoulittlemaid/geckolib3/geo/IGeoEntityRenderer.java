// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntityRenderer (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.geckolib3.geo;

/** A renderer TLM can hand its maids to (compile surface only). */
public interface IGeoEntityRenderer<T> {
}
