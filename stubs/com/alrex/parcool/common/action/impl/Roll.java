package com.alrex.parcool.common.action.impl;

public class Roll {
    protected Roll() {}
    public enum Direction {
        ;
    }
}
