package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntIterable;

/**
 * A sequence of int ids.
 */
public interface IntegerIterable extends IntIterable {
}
