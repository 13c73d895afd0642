package com.alrex.parcool.client.animation.impl;

public class RollAnimator {
    protected RollAnimator() {}
}
