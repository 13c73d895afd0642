package com.obretra.yesstevemodel;

/**
 * The runtime one evaluation of an entity's scripts runs with: its user-function scopes and the
 * entity's values.
 */
public class ScriptRuntime implements ValueHolder, RuntimeHandle {
    /**
     * A fresh stack per runtime, so call depth is counted per evaluation.
     */
    private final ScopeStack scopeStack = new ScopeStack();
    private final ValueHolder values;

    public ScriptRuntime(ValueHolder values) {
        this.values = values;
    }

    @Override
    public ScopeStack getScopeStack() {
        return this.scopeStack;
    }

    @Override
    public Object get(int index) {
        // With no values given, every index reads as null.
        return this.values != null ? this.values.get(index) : null;
    }
}
