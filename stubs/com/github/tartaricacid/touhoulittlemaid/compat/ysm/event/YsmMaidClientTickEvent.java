package com.github.tartaricacid.touhoulittlemaid.compat.ysm.event;

public class YsmMaidClientTickEvent {
    protected YsmMaidClientTickEvent() {}
    public com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid getMaid() { return null; }
}
