package com.alrex.parcool.common.action.impl;

public class Dodge {
    protected Dodge() {}
    public enum DodgeDirection {
        ;
    }
}
