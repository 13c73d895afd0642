package com.obretra.yesstevemodel;

/**
 * The model's "passenger$&lt;entity id&gt;" and "passenger#&lt;entity tag&gt;" animations, the rules
 * for an entity carried by this one, read from the model's animation names.
 */
public class RenderStateTracker extends PassengerKeyResolver {

    public void dispatchEvent(String name) {
        parseEntry(name);
    }
}
