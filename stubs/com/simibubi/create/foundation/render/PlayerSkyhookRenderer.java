package com.simibubi.create.foundation.render;

public class PlayerSkyhookRenderer {
    protected PlayerSkyhookRenderer() {}
}
