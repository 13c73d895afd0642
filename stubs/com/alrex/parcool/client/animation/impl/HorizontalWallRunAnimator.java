package com.alrex.parcool.client.animation.impl;

public class HorizontalWallRunAnimator {
    protected HorizontalWallRunAnimator() {}
}
