package com.alrex.parcool.client.animation.impl;

public class DodgeAnimator {
    protected DodgeAnimator() {}
}
