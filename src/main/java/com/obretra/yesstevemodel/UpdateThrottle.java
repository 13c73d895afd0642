/*
 * Rate-limits calls. Each accepted call goes to the front of a fixed list of maxOperations times,
 * and further calls are refused until some recorded time at position i is (i + 1) intervals old.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.longs.LongArrayList;

public class UpdateThrottle {
    private final LongArrayList timestamps;
    private final int intervalMs;
    private long nextAllowedTime;

    public UpdateThrottle(int maxOperations, float ratePerSecond) {
        this.timestamps = new LongArrayList(maxOperations);
        // A rate of 2 per second gives 500 ms.
        this.intervalMs = Math.round(1000.0F / ratePerSecond);
        for (int i = 0; i < maxOperations; i++) {
            timestamps.add(0L);
        }
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (now < nextAllowedTime) {
            return false;
        }

        // Dropping the last entry before inserting keeps the list at maxOperations, with the
        // newest time at index 0.
        timestamps.removeLong(timestamps.size() - 1);
        timestamps.add(0, now);

        long nextTime = Long.MAX_VALUE;
        long interval = this.intervalMs;
        for (int i = 0; i < timestamps.size(); i++) {
            // The zero slots lie far in the past, so the first maxOperations calls pass at once.
            // With three slots all at t and 500 ms, the next call is allowed at t + 500.
            nextTime = Math.min(nextTime, timestamps.getLong(i) + interval * (i + 1));
        }

        this.nextAllowedTime = nextTime;
        return true;
    }
}
