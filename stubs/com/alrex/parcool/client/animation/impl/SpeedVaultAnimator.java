// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.SpeedVaultAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

/** The animator of one parkour action; the mod reads `type` through its accessor mixin. */
public class SpeedVaultAnimator extends Animator {
    private final Type type;

    public SpeedVaultAnimator(Type type) {
        this.type = type;
    }

    public enum Type {
        Right, Left
    }
}
