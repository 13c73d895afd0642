package com.obretra.yesstevemodel;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A function callable from an expression, such as {@code math.clamp(a, b, c)}.
 */
public interface ExpressionFunction {
    @Nullable
    Object evaluate(EvaluationContext<?> context, ArgReader args);

    /**
     * Checked once when a call is parsed; by default any number of arguments is accepted.
     */
    default boolean acceptsArgCount(int count) {
        // Override this to reject a wrong argument count when the script is parsed instead of when
        // it runs.
        return true;
    }

    /**
     * The argument expressions of one call. Each argument is evaluated only when read, so a
     * function decides which of its arguments run.
     */
    final class ArgReader {
        private final List<Expression> args;

        public ArgReader(List<Expression> args) {
            this.args = args;
        }

        public int size() {
            return this.args.size();
        }

        public Object getArg(EvaluationContext<?> context, int index) {
            // Every read evaluates the expression again, so reading one index twice runs it twice.
            return context.eval(this.args.get(index));
        }

        public float getFloat(EvaluationContext<?> context, int index) {
            return ValueConverter.toFloat(getArg(context, index));
        }

        public double getDouble(EvaluationContext<?> context, int index) {
            return ValueConverter.toDouble(getArg(context, index));
        }

        public int getInt(EvaluationContext<?> context, int index) {
            return ValueConverter.toInt(getArg(context, index));
        }

        /**
         * Reads a name and returns its interned id, or NameIdRegistry.EMPTY_ID for a non-text value.
         */
        public int getNameId(EvaluationContext<?> context, int index) {
            return ValueConverter.toIntLenient(getArg(context, index));
        }

        @Nullable
        public String getString(EvaluationContext<?> context, int index) {
            return ValueConverter.toStr(getArg(context, index));
        }

        /**
         * Parses the text argument as a resource location, or returns null when it is not a valid
         * one. A string literal keeps the parsed location, so it is parsed once.
         */
        @Nullable
        public ResourceLocation getLocation(EvaluationContext<?> context, int index) {
            Object value = getArg(context, index);
            if (value instanceof ModelKey key) {
                // The parsed location is stored on the literal. A text that is not a valid
                // location stays null and is parsed again on every read.
                if (key.getLocation() == null) {
                    key.setLocation(ResourceLocation.m_135820_(key.getValue()));
                }
                return key.getLocation();
            }
            // Other text is parsed on every read; a non-text value gives null.
            return value instanceof String str ? ResourceLocation.m_135820_(str) : null;
        }

        @Override
        public boolean equals(Object o) {
            // Two readers are equal when their argument expressions are.
            return this == o || o instanceof ArgReader other && this.args.equals(other.args);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.args);
        }

        @Override
        public String toString() {
            return this.args.toString();
        }
    }
}
