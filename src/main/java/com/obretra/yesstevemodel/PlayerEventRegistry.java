package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Extra player tracks from other parts (compatibility modules): each registered adder is run for
 * every new player context, at the point of the track order where {@link PlayerAnimator} calls
 * {@link #register}.
 */
public final class PlayerEventRegistry {
    private static final List<Consumer<PlayerAnimator>> TRACK_ADDERS = new ArrayList<>();

    private PlayerEventRegistry() {
    }

    public static void addTracks(Consumer<PlayerAnimator> adder) {
        TRACK_ADDERS.add(adder);
    }

    public static void register(PlayerAnimator animator) {
        TRACK_ADDERS.forEach(adder -> adder.accept(animator));
    }
}
