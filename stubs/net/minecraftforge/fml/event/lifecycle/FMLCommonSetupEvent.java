package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
    protected FMLCommonSetupEvent() {}
    public java.util.concurrent.CompletableFuture<Void> enqueueWork(Runnable a0) { return null; }
}
