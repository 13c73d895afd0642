// Stand-in for Mixin's org.spongepowered.asm.mixin.injection.callback.CallbackInfo (host stub, see README).
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an @Inject handler; a cancellable HEAD injection returns early when cancel() was called. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getId() { return name; }
    public boolean isCancelled() { return cancelled; }

    public void cancel() {
        // Mixin throws its CancellationException here instead.
        if (!cancellable) throw new IllegalStateException("The injection into " + name + " is not cancellable");
        cancelled = true;
    }
}
