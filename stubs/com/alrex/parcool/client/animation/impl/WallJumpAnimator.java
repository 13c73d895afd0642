// Stand-in for ParCool's com.alrex.parcool.client.animation.impl.WallJumpAnimator (host stub, see README).
package com.alrex.parcool.client.animation.impl;

import com.alrex.parcool.client.animation.Animator;

/** The animator of one parkour action; the mod reads `wallRightSide` through its accessor mixin. */
public class WallJumpAnimator extends Animator {
    private final boolean wallRightSide;

    public WallJumpAnimator(boolean wallRightSide) {
        this.wallRightSide = wallRightSide;
    }
}
