/*
 * Parses and rebuilds an 80-byte Speex header payload. The parsing constructor reads the payload
 * from a ModelFileSource, rejects it unless the signature matches at offset 0 and the length
 * stored at offset 32 equals the payload size, then loads the fields at fixed offsets. The setters
 * change fields in memory, and toSource writes them back at the same offsets. Numeric offsets go
 * up in steps of 4 from 28 to 76, so each numeric field sits in a 4-byte slot even though readLong
 * returns a long.
 */
package com.obretra.yesstevemodel;

public class SpeexHeader extends ModelFileReader implements SpeexHeaderView, SpeexHeaderConstants {
    /**
     * Occupies the 20-byte slot at offsets 8 to 27, between the 8-byte signature and the version
     * id at 28.
     */
    private String versionString;
    private int speexVersionId;
    private long sampleRate;
    private int mode;
    private int modeBitstreamVersion;
    private int channels;
    private int bitrate;
    private int frameSize;
    private int vbr;
    private int framesPerPacket;
    private int extraHeaders;
    private int reserved1;
    private int reserved2;

    public SpeexHeader() {
        // Defaults for a header built in memory; every other numeric field stays 0 until it is
        // set.
        versionString = "Example Ogg v0.8";
        speexVersionId = 1;
    }

    public SpeexHeader(ModelFileSource source) {
        super(source);
        byte[] bytes = readPayload();
        // The signature is checked before anything else, so a payload from another format fails
        // with this message rather than a length mismatch.
        if (!ByteSignatureMatcher.matchesAt(SPEEX_SIGNATURE_BYTES, bytes, 0)) {
            throw new IllegalArgumentException("Invalid type, not a Speex Header");
        }
        versionString = ByteSignatureMatcher.toAscii(ByteSignatureMatcher.slice(bytes, 8, 20));
        speexVersionId = (int) ByteSignatureMatcher.readLong(bytes, 28);
        // A payload is accepted only if it declares its own size. For example, an 80-byte payload
        // must hold 80 at offset 32, and an 84-byte payload holding 80 is rejected.
        int expectedLength = (int) ByteSignatureMatcher.readLong(bytes, 32);
        if (expectedLength != bytes.length) {
            throw new IllegalArgumentException("Invalid Speex Header, expected " + expectedLength + " bytes, found " + bytes.length);
        }
        // Kept as a long without narrowing, unlike the other numeric fields.
        sampleRate = ByteSignatureMatcher.readLong(bytes, 36);
        mode = (int) ByteSignatureMatcher.readLong(bytes, 40);
        modeBitstreamVersion = (int) ByteSignatureMatcher.readLong(bytes, 44);
        channels = (int) ByteSignatureMatcher.readLong(bytes, 48);
        bitrate = (int) ByteSignatureMatcher.readLong(bytes, 52);
        frameSize = (int) ByteSignatureMatcher.readLong(bytes, 56);
        vbr = (int) ByteSignatureMatcher.readLong(bytes, 60);
        framesPerPacket = (int) ByteSignatureMatcher.readLong(bytes, 64);
        // extraHeaders, reserved1 and reserved2 are set only here, since they have no setters.
        extraHeaders = (int) ByteSignatureMatcher.readLong(bytes, 68);
        reserved1 = (int) ByteSignatureMatcher.readLong(bytes, 72);
        reserved2 = (int) ByteSignatureMatcher.readLong(bytes, 76);
    }

    // Writes all fields back into the fixed 80-byte header layout
    @Override
    public ModelFileSource toSource() {
        byte[] bytes = new byte[80];
        // Only the first 8 signature bytes are copied, which matches the 8-byte offset where the
        // version string starts.
        System.arraycopy(SPEEX_SIGNATURE_BYTES, 0, bytes, 0, 8);
        ByteSignatureMatcher.writeString(bytes, 8, versionString);
        // Values are written at the same offsets the parsing constructor reads, so a parsed header
        // written out again keeps its field values.
        ByteSignatureMatcher.writeLong(bytes, 28, (long) speexVersionId);
        // Records the array length, 80, which is the value the parsing constructor compares with
        // the payload length, so a header written here passes that check.
        ByteSignatureMatcher.writeLong(bytes, 32, (long) bytes.length);
        ByteSignatureMatcher.writeLong(bytes, 36, sampleRate);
        ByteSignatureMatcher.writeLong(bytes, 40, (long) mode);
        ByteSignatureMatcher.writeLong(bytes, 44, (long) modeBitstreamVersion);
        ByteSignatureMatcher.writeLong(bytes, 48, (long) channels);
        ByteSignatureMatcher.writeLong(bytes, 52, (long) bitrate);
        ByteSignatureMatcher.writeLong(bytes, 56, (long) frameSize);
        ByteSignatureMatcher.writeLong(bytes, 60, (long) vbr);
        ByteSignatureMatcher.writeLong(bytes, 64, (long) framesPerPacket);
        ByteSignatureMatcher.writeLong(bytes, 68, (long) extraHeaders);
        ByteSignatureMatcher.writeLong(bytes, 72, (long) reserved1);
        ByteSignatureMatcher.writeLong(bytes, 76, (long) reserved2);
        writeHeader(bytes);
        return super.toSource();
    }

    @Override
    public String getVersionString() {
        return versionString;
    }

    public void setVersionString(String versionString) {
        // versionString must not be null, since length() is called on it. Longer strings are cut
        // to 20 characters to fit the slot at offset 8; a 25-character string keeps its first 20.
        if (versionString.length() > 20) {
            versionString = versionString.substring(0, 20);
        }
        this.versionString = versionString;
    }

    public int getSpeexVersionId() {
        return speexVersionId;
    }

    public void setSpeexVersionId(int speexVersionId) {
        this.speexVersionId = speexVersionId;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getSampleRateAsInt() {
        // A plain narrowing cast, so a sampleRate above Integer.MAX_VALUE comes back as a wrapped,
        // possibly negative int.
        return (int) sampleRate;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getModeBitstreamVersion() {
        return modeBitstreamVersion;
    }

    public void setModeBitstreamVersion(int modeBitstreamVersion) {
        this.modeBitstreamVersion = modeBitstreamVersion;
    }

    @Override
    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    @Override
    public int getVbrMode() {
        return 0;
    }

    public int getFrameSize() {
        return frameSize;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    public int getVbr() {
        return vbr;
    }

    public void setVbr(int vbr) {
        this.vbr = vbr;
    }

    public int getFramesPerPacket() {
        return framesPerPacket;
    }

    public void setFramesPerPacket(int framesPerPacket) {
        this.framesPerPacket = framesPerPacket;
    }

    /**
     * Read-only: toSource writes back the parsed value, or 0 for a header built with the
     * no-argument constructor.
     */
    public int getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * Like extraHeaders, this is read-only and is written back unchanged at offset 72, with
     * reserved2 at offset 76.
     */
    public int getReserved1() {
        return reserved1;
    }

    public int getReserved2() {
        return reserved2;
    }
}
