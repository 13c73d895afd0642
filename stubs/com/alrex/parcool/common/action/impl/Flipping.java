package com.alrex.parcool.common.action.impl;

public class Flipping {
    protected Flipping() {}
    public enum Direction {
        ;
    }
}
