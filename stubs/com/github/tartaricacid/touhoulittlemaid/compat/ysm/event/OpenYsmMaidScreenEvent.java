package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

public class OpenYsmMaidScreenEvent {
    protected OpenYsmMaidScreenEvent() {}
    public com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid getMaid() { return null; }
}
