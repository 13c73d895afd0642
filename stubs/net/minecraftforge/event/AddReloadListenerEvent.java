package net.minecraftforge.event;

public class AddReloadListenerEvent {
    protected AddReloadListenerEvent() {}
    public void addListener(net.minecraft.server.packs.resources.PreparableReloadListener a0) {}
}
