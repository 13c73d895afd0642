/*
 * Hands out one cached ExpressionFunction per user function name, keyed by the integer id
 * NameIdRegistry.intern gives that name. Each function resolves to a Condition through the
 * RenderContext that first evaluates it and remembers the result, including a failed lookup. clear
 * drops the whole map, after which getFunction builds fresh objects that resolve again.
 * getProperty exposes the same functions by name.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserFunctionStore implements PropertyProvider, PropertyLookup {
    private final Int2ObjectOpenHashMap<UserFunctionCall> functions = new Int2ObjectOpenHashMap<>();

    public ExpressionFunction getFunction(String name) {
        // computeIfAbsent makes repeated lookups of one name return the same UserFunctionCall, so
        // its resolved Condition or failure is shared by every expression holding it.
        return this.functions.computeIfAbsent(NameIdRegistry.intern(name), (id) -> {
            return new UserFunctionCall(id);
        });
    }

    @Override
    public void clear() {
        this.functions.clear();
    }

    @Override
    public Object getProperty(String name) {
        return getFunction(name);
    }

    private static class UserFunctionCall implements ExpressionFunction {
        /**
         * Resolved lazily on first evaluation against the first RenderContext seen, then reused
         * for all later targets.
         */
        private Condition cachedFunction;
        /**
         * The interned id of the name, overwritten with Integer.MIN_VALUE when resolution fails,
         * which marks this call as unresolved until the store is cleared.
         */
        private int functionIndex;

        private UserFunctionCall(int id) {
            this.functionIndex = id;
        }

        @Override
        @Nullable
        public Object evaluate(@NotNull EvaluationContext<?> evaluationContext, @NotNull ExpressionFunction.ArgReader args) {
            Object entity = evaluationContext.getEntity();
            // Contexts whose entity is not a RenderContext yield null without touching the
            // cache.
            if (!(entity instanceof RenderContext)) {
                return null;
            }
            RenderContext animationTarget = (RenderContext) entity;
            if (this.cachedFunction == null) {
                // A previous lookup already failed; don't retry or warn again
                if (this.functionIndex == Integer.MIN_VALUE) {
                    return null;
                }
                this.cachedFunction = animationTarget.getCondition(this.functionIndex);
                if (this.cachedFunction == null) {
                    animationTarget.log("User function not found: %s", NameIdRegistry.getName(this.functionIndex));
                    this.functionIndex = Integer.MIN_VALUE;
                    return null;
                }
            }
            // Only the lookup is cached; each call still evaluates against the current
            // RenderContext with the given arguments passed through unchanged.
            return animationTarget.evaluate(evaluationContext, this.cachedFunction, args);
        }
    }
}
