package com.obretra.yesstevemodel;

import java.util.Collections;
import java.util.List;

/**
 * The script groups a model runs outside its animations, by interned group name, and the
 * conditions that run them.
 */
public final class KeyFrameUtil {
    /**
     * Run on every animation update, with one argument: whether the entity's animation plays.
     */
    public static final int LAYER_KEY = NameIdRegistry.intern("layer");
    /**
     * Run once after the model is set up.
     */
    public static final int INIT_KEY = NameIdRegistry.intern("init");
    /**
     * Run with the values a player's scripts sent to the other clients as arguments.
     */
    public static final int SYNC_KEY = NameIdRegistry.intern("sync");

    private KeyFrameUtil() {
    }

    /**
     * No arguments; the shared empty list is never written here.
     */
    public static Condition createCondition(List<Condition> scripts) {
        return createCondition(scripts, Collections.emptyList());
    }

    /**
     * A condition that runs the scripts in order as a call with the given arguments, read when it
     * runs; it gives the last script's value.
     */
    public static Condition createCondition(List<Condition> scripts, List<?> args) {
        // With no scripts the condition gives null.
        return target -> {
            // The target's entity must be a RenderContext, or the cast throws.
            RenderContext<?> context = (RenderContext<?>) target.getEntity();
            Object result = null;
            for (Condition script : scripts) {
                // Every script gets the same target and args; only the last result is returned and
                // earlier ones are dropped.
                result = context.evaluate(target, script, args);
            }
            return result;
        };
    }
}
