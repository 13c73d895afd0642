// Stand-in for Forge's net.minecraftforge.fml.InterModComms (host stub, see README).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

/** Messages between mods: sent during InterModEnqueueEvent, read (and removed) during InterModProcessEvent. */
public class InterModComms {
    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    private InterModComms() {}

    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> thing) {
        @SuppressWarnings("unchecked")
        public <T> Supplier<T> messageSupplier() {
            return (Supplier<T>) thing;
        }
    }

    public static <T> boolean sendTo(String modId, String method, Supplier<T> thing) {
        return sendTo(ModLoadingContext.get().getActiveNamespace(), modId, method, thing);
    }

    public static <T> boolean sendTo(String senderModId, String modId, String method, Supplier<T> thing) {
        if (!ModList.get().isLoaded(modId)) {
            return false;
        }
        synchronized (QUEUE) {
            QUEUE.add(new IMCMessage(senderModId, modId, method, thing));
        }
        return true;
    }

    /** Takes the messages addressed to modId out of the queue. */
    public static Stream<IMCMessage> getMessages(String modId) {
        List<IMCMessage> out = new ArrayList<>();
        synchronized (QUEUE) {
            for (Iterator<IMCMessage> it = QUEUE.iterator(); it.hasNext(); ) {
                IMCMessage m = it.next();
                if (m.modId().equals(modId)) {
                    out.add(m);
                    it.remove();
                }
            }
        }
        return out.stream();
    }

    public static void clear() {
        synchronized (QUEUE) {
            QUEUE.clear();
        }
    }
}
