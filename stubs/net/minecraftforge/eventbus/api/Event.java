// Stand-in for Forge's net.minecraftforge.eventbus.api.Event (host stub, see README).
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus: cancellation (only for @Cancelable events). */
public class Event {
    /**
     * Unlike Forge's Event, there is no Result here and no getResult or setResult.
     */
    private boolean canceled;

    public Event() {}

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("setCanceled on an event that cannot be canceled: " + getClass().getName());
        }
        canceled = cancel;
    }
}
