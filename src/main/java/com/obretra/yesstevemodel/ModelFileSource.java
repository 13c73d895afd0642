/*
 * Wraps raw bytes together with the FrameHeader parsed from them and two end-of-stream flags.
 * Package code sets these through the protected setters, and the public getters read header
 * values.
 */
package com.obretra.yesstevemodel;

public class ModelFileSource extends BinaryData {
    private FrameHeader header;
    private boolean lastFrame;
    private boolean ended;

    protected ModelFileSource(FrameHeader header, byte[] remaining, boolean lastFrame, boolean ended) {
        super(remaining);
        this.header = header;
        this.lastFrame = lastFrame;
        this.ended = ended;
    }

    /**
     * Leaves the header unset and both flags false.
     */
    public ModelFileSource(byte[] data) {
        super(data);
    }

    protected void setHeader(FrameHeader header) {
        this.header = header;
    }

    protected void markLastFrame() {
        this.lastFrame = true;
    }

    protected void markEnded() {
        this.ended = true;
    }

    protected FrameHeader getHeader() {
        return this.header;
    }

    public int getSampleRate() {
        return this.header.getSampleRate();
    }

    public long getTotalSize() {
        return this.header.getTotalSize();
    }

    public int getChannels() {
        return this.header.getChannels();
    }

    public int getRemainingFrames() {
        if (this.header == null) {
            return 0;
        }
        // Scales position minus frameCount by data length over frame count, rounding the ratio up
        // to a whole number when the data is longer. For example, 10 bytes and 4 frames give ratio
        // 3, so position 6 yields 6, while 2 bytes and 4 frames give 0.5, so position 8 yields 2.
        double ratio = 1.0d;
        int dataLength = getData().length;
        int frameCount = this.header.getFrameCount();
        if (frameCount != dataLength) {
            if (dataLength > frameCount) {
                ratio = (int) Math.ceil((double) dataLength / frameCount);
            } else {
                ratio = (double) dataLength / frameCount;
            }
        }
        return (int) Math.rint(ratio * (this.header.getPosition() - frameCount));
    }

    public boolean isLastFrame() {
        return this.lastFrame;
    }

    public boolean isEnded() {
        return this.ended;
    }
}
