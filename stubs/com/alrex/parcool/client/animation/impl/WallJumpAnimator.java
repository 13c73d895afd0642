package com.alrex.parcool.client.animation.impl;

public class WallJumpAnimator {
    protected WallJumpAnimator() {}
}
