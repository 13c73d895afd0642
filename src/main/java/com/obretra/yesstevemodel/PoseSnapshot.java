/*
 * Reusable block of state: four fixed-size arrays, eight int fields and one short-array reference.
 * reset clears the state in place, and copyFrom overwrites it with another snapshot's, so one
 * instance can be refilled without new allocation.
 */
package com.obretra.yesstevemodel;

class PoseSnapshot {
    final int[] counts = new int[6];
    final int[] ints = new int[36];
    final short[] shorts = new short[36];
    final short[] moreShorts = new short[48];
    int cursor = 0;
    int length = 0;
    int offset = 0;
    int start = 0;
    int end = 0;
    int count = 0;
    int limit = 0;
    int position = 0;
    /**
     * copyFrom copies only this reference, so two snapshots can end up sharing one array and
     * seeing each other's writes through it.
     */
    short[] data = null;

    void reset() {
        ArrayHelper.fillIntPrefix(counts, 0, 6);
        ArrayHelper.fillIntPrefix(ints, 0, 36);
        ArrayHelper.fillShortPrefix(shorts, (short)0, 36);
        ArrayHelper.fillShortPrefix(moreShorts, (short)0, 48);
        cursor = 0;
        length = 0;
        offset = 0;
        start = 0;
        end = 0;
        count = 0;
        limit = 0;
        position = 0;
        data = null;
    }

    void copyFrom(PoseSnapshot other) {
        cursor = other.cursor;
        length = other.length;
        offset = other.offset;
        start = other.start;
        end = other.end;
        count = other.count;
        limit = other.limit;
        position = other.position;
        data = other.data;
        // Each length passed equals the array's declared size, so every element is copied.
        System.arraycopy(other.counts, 0, counts, 0, 6);
        System.arraycopy(other.ints, 0, ints, 0, 36);
        System.arraycopy(other.shorts, 0, shorts, 0, 36);
        System.arraycopy(other.moreShorts, 0, moreShorts, 0, 48);
    }
}
