package com.github.tartaricacid.touhoulittlemaid.network;

public class NetworkHandler {
    protected NetworkHandler() {}
    public static net.minecraftforge.network.simple.SimpleChannel CHANNEL;
}
