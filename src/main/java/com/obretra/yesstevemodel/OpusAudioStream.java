package com.obretra.yesstevemodel;

/**
 * Opus audio stream that derives its frame and sample counts from the TOC byte of its packet data.
 */
public class OpusAudioStream extends AudioPacketStream implements OpusHeaders {
    /**
     * Opus decodes at 48 kHz.
     */
    public static final int SAMPLE_RATE = 48000;

    /**
     * -1 marks not yet computed; countFrames can also return -1 or -4 for short packets, which are
     * then cached as the frame count.
     */
    private int frameCount = -1;
    private int sampleCount = -1;

    public OpusAudioStream(ModelFileSource packet) {
        super(packet);
    }

    public OpusAudioStream(byte[] bytes) {
        super(bytes);
    }

    protected boolean isValid() {
        return getInfo().isValid();
    }

    /**
     * Gets the number of frames, computed on first use
     **/
    public int getFrameCount() {
        if (this.frameCount == -1) this.computeFrameInfo();
        return this.frameCount;
    }

    /**
     * Gets the number of samples, computed on first use
     **/
    public int getSampleCount() {
        if (this.sampleCount == -1) this.computeFrameInfo();
        return this.sampleCount;
    }

    /**
     * Computes the frame count and the sample count in the file
     **/
    private void computeFrameInfo() {
        byte[] body = this.getPacketData();
        this.frameCount = countFrames(body);
        // Example: a TOC byte with bit 7 set and bits 4-3 equal to 2 gives (48000 << 2) / 400 =
        // 480 samples per frame.
        final int frameDuration = getSamplesPerFrame(body, SAMPLE_RATE);
        // The product becomes negative when countFrames returned an error code.
        this.sampleCount = this.frameCount * frameDuration;
    }

    /**
     * Returns the duration of a frame as a number of samples for a given frame
     **/
    private static int getSamplesPerFrame(byte[] frame, int sampleRate) {
        int result;
        // Reads the packet's first byte unchecked, so an empty packet throws here before
        // countFrames' length check is relied on.
        if ((frame[0] & 0x80) != 0) {
            result = (sampleRate << (frame[0] >> 3 & 3)) / 400;
        } else if ((frame[0] & 0x60) == 96) {
            result = ((frame[0] & 8) != 0) ? (sampleRate / 50) : (sampleRate / 100);
        } else {
            int i = frame[0] >> 3 & 3;
            // Code 3 outside the top branch means 60 ms, which does not follow the doubling
            // pattern: 48000 * 60 / 1000 = 2880 samples.
            if (i == 3) result = (sampleRate * 60 / 1000);
            else result = (sampleRate << i) / 100;
        }
        return result;
    }

    /**
     * Extracts the number of frames from the packet's TOC byte
     **/
    private static int countFrames(byte[] body) {
        final int count;
        int toc;
        if (body.length < 1) return -1; // Need the toc byte to read the frame count code from.
        toc = body[0];
        int tocCount = toc & 3;
        // Frame count code: 0 means one frame, 1 or 2 mean two, 3 means the count sits in the low
        // six bits of the second byte.
        if (tocCount == 0) count = 1;
        else if (tocCount != 3) count = 2;
        else if (body.length < 2) return -4; // Need the frame count byte.
        else count = body[1] & 0x3F;
        return count;
    }
}
