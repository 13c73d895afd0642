package com.alrex.parcool.client.animation.impl;

public class SpeedVaultAnimator {
    protected SpeedVaultAnimator() {}
    public enum Type {
        ;
    }
}
