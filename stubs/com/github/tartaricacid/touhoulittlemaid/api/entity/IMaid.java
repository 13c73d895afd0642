// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.api.entity;

/** Marks a maid-like entity (the stand-in has no members: the mod only casts to it). */
public interface IMaid {
}
