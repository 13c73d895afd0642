// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.FlippingAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;
import com.alrex.parcool.common.action.impl.Flipping;

/** The animator of one parkour action; the mod reads `direction` through its accessor mixin. */
public class FlippingAnimator extends Animator {
    private final Flipping.Direction direction;

    public FlippingAnimator(Flipping.Direction direction) {
        this.direction = direction;
    }
}
