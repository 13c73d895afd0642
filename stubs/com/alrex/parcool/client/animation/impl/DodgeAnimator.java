// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.DodgeAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.action.impl.Dodge;

/** The animator of one parkour action; the mod reads `direction` through its accessor mixin. */
public class DodgeAnimator extends Animator {
    private final Dodge.DodgeDirection direction;

    public DodgeAnimator(Dodge.DodgeDirection direction) {
        this.direction = direction;
    }
}
