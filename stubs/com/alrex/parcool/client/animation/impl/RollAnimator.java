// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.RollAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.action.impl.Roll;

/** The animator of one parkour action; the mod reads `direction` through its accessor mixin. */
public class RollAnimator extends Animator {
    private final Roll.Direction direction;

    public RollAnimator(Roll.Direction direction) {
        this.direction = direction;
    }
}
