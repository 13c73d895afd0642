/*
 * Holds an index, three int values and a count; reset sets the index and count to 0 and refills
 * the values through ArrayHelper.
 */
package com.obretra.yesstevemodel;

class MotionState {
    int index = 0;
    final int[] values = new int[3];
    int count = 0;

    void reset() {
        this.index = 0;
        ArrayHelper.fillIntPrefix(this.values, 0, 3);
        this.count = 0;
    }
}
