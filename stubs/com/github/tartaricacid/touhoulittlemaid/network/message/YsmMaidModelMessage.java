package com.github.tartaricacid.touhoulittlemaid.network.message;

public class YsmMaidModelMessage {
    protected YsmMaidModelMessage() {}
    public YsmMaidModelMessage(int a0, String a1, String a2, net.minecraft.network.chat.Component a3) {}
}
