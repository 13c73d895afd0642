/*
 * Reads fixed-width bit fields, most significant bit first, from a byte stream. The unread low
 * bits of the current byte are kept between calls, so reads need not line up with byte boundaries.
 * The run counters and the end-of-byte read all go through readBits.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.InputStream;

public class BitInputStream {

    private InputStream input;

    private int currentByte = 0;

    private int bitsRemaining = 0;

    private boolean endOfStream = false;

    public BitInputStream(InputStream inputStream) {
        this.input = inputStream;
    }

    public int readBits(int i) throws IOException {
        int result = 0;
        while (i > 0) {
            if (this.endOfStream) {
                break;
            }
            if (this.bitsRemaining == 0) {
                this.currentByte = this.input.read();
                if (this.currentByte == -1) {
                    this.endOfStream = true;
                    // Once the end is hit, this and every later call with a positive width returns
                    // -1, and the bits already gathered are dropped.
                    return -1;
                }
                this.bitsRemaining = 8;
            }
            // Example: currentByte 0b10110010 with 8 bits left and readBits(3) gives 3 from the
            // top bits 101, then keeps 0b10010 with 5 bits left.
            int n = Math.min(this.bitsRemaining, i);
            int remainingAfterRead = this.bitsRemaining - n;
            int mask = (1 << remainingAfterRead) - 1;
            result = (result << n) + (this.currentByte >> remainingAfterRead);
            this.currentByte &= mask;
            this.bitsRemaining -= n;
            i -= n;
        }
        if (this.endOfStream) {
            return -1;
        }
        return result;
    }

    /**
     * The bit that ends the run is consumed too, whether it is a 0 or end of input.
     */
    public int readOnesRun() throws IOException {
        int count = 0;
        while (true) {
            int bit = readBits(1);
            if (bit != 1) {
                return count;
            }
            count++;
        }
    }

    public int readZerosRun() throws IOException {
        int count = 0;
        while (true) {
            int bit = readBits(1);
            if (bit != 0) {
                return count;
            }
            count++;
        }
    }

    /**
     * Returns -1 when the reader sits on a byte boundary; otherwise it reads the rest of the
     * current byte.
     */
    public int readRemainingBits() throws IOException {
        if (this.bitsRemaining == 0) {
            return -1;
        }
        return readBits(this.bitsRemaining);
    }

    public boolean isEndOfStream() {
        return this.endOfStream;
    }

}
