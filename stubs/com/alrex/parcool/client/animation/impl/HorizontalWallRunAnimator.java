// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.HorizontalWallRunAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

/** The animator of one parkour action; the mod reads `wallIsRightSide` through its accessor mixin. */
public class HorizontalWallRunAnimator extends Animator {
    private final boolean wallIsRightSide;

    public HorizontalWallRunAnimator(boolean wallIsRightSide) {
        this.wallIsRightSide = wallIsRightSide;
    }
}
