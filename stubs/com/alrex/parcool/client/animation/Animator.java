package com.alrex.parcool.client.animation;

public class Animator {
    protected Animator() {}
}
