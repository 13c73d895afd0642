/*
 * Hands out one Target per temp variable name: the name is interned to an int id and a
 * TempVariable record is cached for it. The record keeps no value itself and reads and writes by
 * id through the EntityExpressionImpl running the script.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The {@code temp}/{@code t} namespace: variables that live for one run of a script, kept by the
 * evaluator.
 */
public class TempVariables implements PropertyLookup {
    private final Int2ReferenceOpenHashMap<TempVariable> variables = new Int2ReferenceOpenHashMap<>();

    @Override
    public synchronized Object getProperty(String name) {
        return this.variables.computeIfAbsent(NameIdRegistry.intern(name), TempVariable::new);
    }

    record TempVariable(int key) implements Target {
        @Override
        public Object getValue(@NotNull EvaluationContext<?> context) {
            // Under any other context a temp variable reads as null, and setValue below drops the
            // write.
            return context instanceof EntityExpressionImpl<?> evaluator ? evaluator.getTemp(this.key) : null;
        }

        @Override
        public void setValue(@NotNull EvaluationContext<?> context, Object value) {
            if (context instanceof EntityExpressionImpl<?> evaluator) {
                evaluator.setTemp(this.key, value);
            }
        }

        @Override
        public String toString() {
            return "t." + NameIdRegistry.getName(this.key);
        }
    }
}
