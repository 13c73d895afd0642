package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The argument lists of the user-function calls in progress, innermost last.
 */
public class ScopeStack {
    /**
     * Calls nested deeper than this are refused, so a function that calls itself ends.
     */
    public static final int MAX_DEPTH = 32;
    private final List<List<?>> frames = new ArrayList<>();

    /**
     * Returns false and pushes nothing once MAX_DEPTH frames are open. Only a true result needs a
     * matching exit().
     */
    public boolean enter(List<?> args) {
        if (this.frames.size() >= MAX_DEPTH) {
            return false;
        }
        this.frames.add(args);
        return true;
    }

    /**
     * Evaluates the call's arguments in the caller's scope, then enters a scope holding them.
     */
    public boolean enter(EvaluationContext<?> context, ExpressionFunction.ArgReader args) {
        // Checked before any argument is evaluated, so a refused call evaluates none of them.
        if (this.frames.size() >= MAX_DEPTH) {
            return false;
        }
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.getArg(context, i);
        }
        return enter(Arrays.asList(values));
    }

    public void exit() {
        // Pops the innermost frame. With no frame open, ArrayList throws
        // IndexOutOfBoundsException.
        this.frames.remove(this.frames.size() - 1);
    }

    /**
     * The arguments of the innermost call, empty outside any call.
     */
    public List<?> getEntries() {
        return this.frames.isEmpty() ? Collections.emptyList() : this.frames.get(this.frames.size() - 1);
    }
}
