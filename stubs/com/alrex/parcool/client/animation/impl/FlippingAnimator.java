package com.alrex.parcool.client.animation.impl;

public class FlippingAnimator {
    protected FlippingAnimator() {}
}
