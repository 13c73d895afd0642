package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT, PLAY_TO_SERVER;
    public net.minecraftforge.fml.LogicalSide getReceptionSide() { return null; }
}
