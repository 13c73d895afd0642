/*
 * Coerces loosely typed values into booleans, numbers, strings or interned ids with fixed
 * fallbacks: null and NaN become false or zero, and any other object that is not a Number or a
 * Boolean counts as true or one.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;

public final class ValueConverter {
    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            float floatValue = ((Number) value).floatValue();
            return !Float.isNaN(floatValue) && floatValue != 0.0F;
        } else {
            return true;
        }
    }

    public static float toFloat(Object value) {
        if (value == null) {
            return 0.0F;
        } else if (value instanceof Number) {
            float floatValue = ((Number) value).floatValue();
            return !Float.isNaN(floatValue) ? floatValue : 0.0F;
        } else {
            return value instanceof Boolean ? ((Boolean) value) ? 1.0F : 0.0F : 1.0F;
        }
    }

    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Number) {
            // There is no NaN check here; for Float and Double, intValue casts, so NaN gives 0 and
            // out-of-range values clamp to the int limits.
            return ((Number) value).intValue();
        } else {
            return value instanceof Boolean ? ((Boolean) value) ? 1 : 0 : 1;
        }
    }

    public static double toDouble(@Nullable Object value) {
        if (value == null) {
            return 0.0;
        } else if (value instanceof Number) {
            double doubleValue = ((Number) value).doubleValue();
            return !Double.isNaN(doubleValue) ? doubleValue : 0.0;
        } else {
            return value instanceof Boolean ? ((Boolean) value) ? 1.0 : 0.0 : 1.0;
        }
    }

    public static String toStr(@Nullable Object value) {
        if (value instanceof ModelKey) {
            return ((ModelKey) value).getValue();
        } else {
            // Anything that is neither a ModelKey nor a String, null included, yields null rather
            // than a string form.
            return value instanceof String ? (String) value : null;
        }
    }

    public static int toIntLenient(@Nullable Object value) {
        if (value instanceof ModelKey) {
            return ((ModelKey) value).getHash();
        } else {
            // Strings are interned through NameIdRegistry and a ModelKey reuses its stored hash,
            // while null and other types map to EMPTY_ID.
            return value instanceof String ? NameIdRegistry.intern((String) value) : NameIdRegistry.EMPTY_ID;
        }
    }
}
