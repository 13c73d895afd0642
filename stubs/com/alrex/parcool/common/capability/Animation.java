package com.alrex.parcool.common.capability;

public class Animation {
    protected Animation() {}
}
