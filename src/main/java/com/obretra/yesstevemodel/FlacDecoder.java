/*
 * Parses one FLAC frame from a stream. It checks the 14-bit sync code, then reads the header's 4-,
 * 3- and 1-bit codes through a BitReader. Block size and sample rate values stored after the frame
 * number are resolved next, then one Subframe per channel is read. Every byte after the two sync
 * bytes passes through a RecordingInputStream, so getFrameBytes can rebuild the frame by putting
 * the sync bytes back in front. Header codes that defer to the stream take their values from the
 * RawBinaryData context. The constructors chain from byte array to stream to an already checked
 * sync code.
 */
package com.obretra.yesstevemodel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a FLAC frame header and its subframes.
 */
public class FlacDecoder extends SerializableBase {
    private boolean variableBlockSize;
    private int blockSizeCode;
    private int blockSize;
    private int sampleRateCode;
    private int sampleRate;
    private int channelAssignment;
    private int channels;
    private int bitDepthCode;
    private int bitsPerSample;
    private long totalSamples;
    private Subframe[] subframes;
    private byte[] frameData;

    private static final int FRAME_SYNC_CODE = 0x3FFE;


    public FlacDecoder(byte[] data, RawBinaryData decodeContext) throws IOException {
        this(new ByteArrayInputStream(data), decodeContext);
    }

    public FlacDecoder(InputStream in, RawBinaryData decodeContext) throws IOException {
        this(readFrameSync(in), in, decodeContext);
    }


    /**
     * Serves callers that have already read the first two bytes, for example while scanning with
     * isFrameSync. The stream must be positioned right after them.
     */
    public FlacDecoder(final int firstByte, final int secondByte, final InputStream in, final RawBinaryData decodeContext) throws IOException {
        this(FlacDecoder.parseSyncCode(firstByte, secondByte), in, decodeContext);
    }

    /**
     * The stream must start just after the two sync bytes, since only bytes read from here on are
     * recorded.
     */
    public FlacDecoder(final int syncCode, final InputStream in, final RawBinaryData decodeContext) throws IOException {
        final RecordingInputStream recordingStream = new RecordingInputStream(in);

        variableBlockSize = (syncCode & 0x01) == 1; // one indicates variable-blocksize

        final BitReader bitReader = new BitReader(recordingStream);

        // The block size code and sample rate code are the next two 4-bit fields. Values that
        // depend on them are read only after the frame number.
        blockSizeCode = bitReader.readBits(4);
        sampleRateCode = bitReader.readBits(4);

        boolean blockSize16bitEnd = false;
        boolean blockSize8bitEnd = false;
        if (blockSizeCode == 0x0) {
            // reserved
            blockSize = 0;
        } else if (blockSizeCode == 0x1) {
            blockSize = 192;
        } else if (blockSizeCode >= 0x2 && blockSizeCode <= 0x5) {
            // Codes 2 to 5 give 576, 1152, 2304 and 4608.
            blockSize = 576 * (int) Math.pow(2d, blockSizeCode - 2);
        } else if (blockSizeCode == 0x6) {
            // get 8 bit (blocksize - 1) from end of header
            blockSize8bitEnd = true;
        } else if (blockSizeCode == 0x7) {
            // get 16 bit (blocksize - 1) from end of header
            blockSize16bitEnd = true;
        } else {
            // Codes 8 to 15 double from 256. Code 8 gives 256, code 12 gives 256 * 16 = 4096, and
            // code 15 gives 32768.
            blockSize = 256 * (int) Math.pow(2d, blockSizeCode - 8);
        }

        if (sampleRateCode == 0x0) {
            sampleRate = decodeContext.getSampleRate(); // use value from the decode context
        } else if (sampleRateCode < SAMPLE_RATE_TABLE.length) {
            // Codes 1 to 11 index the table, so code 9 gives 44.1 kHz, which is 44100 Hz. Codes 12
            // to 14 are read after the frame number.
            sampleRate = SAMPLE_RATE_TABLE[sampleRateCode].sampleRateHz;
        } else {
            // taken care of near end of header
        }

        channelAssignment = bitReader.readBits(4);
        // Codes 0 to 7 are independent channels, counted as the code plus one, so code 1 means two
        // channels.
        if (channelAssignment < 0x8) {
            channels = channelAssignment + 1;
        } else if (channelAssignment < 0xb) {
            // Codes 8 to 10 are the FLAC stereo decorrelation modes. The code itself stays in
            // channelAssignment for getChannelAssignment.
            channels = 2;
        } else {
            // reserved
            channels = 2;
        }

        // The 3-bit sample size code is followed by one reserved bit. Code 0 defers to the
        // context, and codes 3 and 7 leave bitsPerSample at 0.
        bitDepthCode = bitReader.readBits(3);
        bitReader.readBits(1); // reserved bit
        if (bitDepthCode == 0x0) {
            bitsPerSample = decodeContext.getBitsPerSample(); // use value from the decode context
        } else if (bitDepthCode == 0x1) {
            bitsPerSample = 8;
        } else if (bitDepthCode == 0x2) {
            bitsPerSample = 12;
        } else if (bitDepthCode == 0x3) {
            // reserved
            bitsPerSample = 0;
        } else if (bitDepthCode == 0x4) {
            bitsPerSample = 16;
        } else if (bitDepthCode == 0x5) {
            bitsPerSample = 20;
        } else if (bitDepthCode == 0x6) {
            bitsPerSample = 24;
        } else if (bitDepthCode == 0x7) {
            // reserved
            bitsPerSample = 0;
        }

        // The header bit fields read so far total 16 bits, so this and the following byte reads
        // start on a byte boundary.
        totalSamples = ByteSignatureMatcher.readUtf8Number(recordingStream); // UTF-8 coded frame/sample number

        // These optional fields follow the frame number in this order: first the block size, then
        // the sample rate.
        if (blockSize8bitEnd) {
            // 8 bit (blocksize - 1)
            blockSize = recordingStream.read() + 1;
        }
        if (blockSize16bitEnd) {
            // 16 bit (blocksize - 1)
            blockSize = ByteSignatureMatcher.combineBytes(recordingStream.read(), recordingStream.read()) + 1;
        }
        if (sampleRateCode == 0xC) {
            // 8 bit sample rate (in kHz)
            sampleRate = recordingStream.read() * 1000;
        }
        if (sampleRateCode == 0xD) {
            // 16 bit sample rate (in Hz)
            sampleRate = ByteSignatureMatcher.combineBytes(recordingStream.read(), recordingStream.read());
        }
        if (sampleRateCode == 0xE) {
            // 16 bit sample rate (in 10Hz)
            sampleRate = 10 * ByteSignatureMatcher.combineBytes(recordingStream.read(), recordingStream.read());
        }
        // The header CRC is read only so that it is recorded; it is not checked.
        recordingStream.read(); // 8 bit CRC

        // Subframes are read in channel order. Subframe.create receives this decoder, so every
        // header field above must be set before this loop runs.
        subframes = new Subframe[channels];
        for (int i = 0; i < channels; ++i) {
            bitReader.readBits(1); // zero padding bit
            final int subframeType = bitReader.readBits(6);
            int wastedBits = bitReader.readBits(1);
            if (wastedBits == 1) {
                // When the flag is set, the wasted-bit count is readUnary's count plus one.
                wastedBits = bitReader.readUnary() + 1;
            }
            // The check comes after the subframe header bits and before the subframe body is read.
            if (bitReader.isExhausted()) {
                throw new IllegalArgumentException("No data left to read subframe for channel " + (i + 1) + " of "
                        + channels);
            }
            subframes[i] = Subframe.create(subframeType, i, wastedBits, this, bitReader);
        }

        // Skips to the next byte boundary so the footer CRC is read as whole bytes.
        bitReader.readRemainingBits();
        // Both bytes of the 16-bit CRC are read so they are recorded, not verified.
        recordingStream.read(); // 16 bit CRC
        recordingStream.read(); // 16 bit CRC

        // The recorded bytes start after the sync code, which getFrameBytes adds back.
        frameData = recordingStream.getRecordedBytes();
    }

    private static int readFrameSync(final InputStream in) throws IOException {
        return FlacDecoder.parseSyncCode(in.read(), in.read());
    }

    private static int parseSyncCode(final int firstByte, final int secondByte) throws IOException {
        int syncCode = ByteSignatureMatcher.combineBytes(firstByte, secondByte);
        if (!FlacDecoder.isFrameSyncCode(syncCode))
            throw new IllegalArgumentException("Frame Header start sync not found");
        return syncCode;
    }

    public static boolean isFrameSync(int firstByte, int secondByte) {
        return isFrameSyncCode(ByteSignatureMatcher.combineBytes(firstByte, secondByte));
    }

    public static boolean isFrameSyncCode(final int value) {
        // The top 14 of the 16 bits must equal FRAME_SYNC_CODE. For example, 0xFFF8 >> 2 is
        // 0x3FFE, and 0xFFF9 matches as well.
        return (value >> 2) == FlacDecoder.FRAME_SYNC_CODE; // top 14 bits - one indicates variable-blocksize
    }

    @Override
    public byte[] getFrameBytes() {
        // The two extra bytes are for the sync code.
        final byte[] packet = new byte[frameData.length + 2];

        // 0x3FFE << 2 gives 0xFFF8, and adding 1 gives 0xFFF9 for variable block size. The bit
        // above the flag is always written as 0.
        int first2Bytes = (FRAME_SYNC_CODE << 2);
        if (variableBlockSize) first2Bytes += 1;
        ByteSignatureMatcher.writeShort(packet, 0, first2Bytes);
        System.arraycopy(frameData, 0, packet, 2, frameData.length);
        return packet;
    }


    public boolean isVariableBlockSize() {
        return variableBlockSize;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getChannels() {
        return channels;
    }

    protected int getChannelAssignment() {
        return channelAssignment;
    }

    public long getTotalSamples() {
        return totalSamples;
    }

    public Subframe[] getSubframes() {
        return subframes;
    }

    protected static class SampleRateEntry {
        protected final double sampleRateKhz;
        protected final int sampleRateHz;

        private SampleRateEntry(final double sampleRateKhz) {
            this.sampleRateKhz = sampleRateKhz;
            // rint rounds to the nearest whole number, so a product such as 88.2 * 1000 that comes
            // out just below 88200 still becomes 88200.
            sampleRateHz = (int) Math.rint(sampleRateKhz * 1000);
        }
    }

    /**
     * Indexed by the header's 4-bit sample rate code. Entry 0 is never used, because code 0 reads
     * the rate from the context.
     */
    private static final SampleRateEntry[] SAMPLE_RATE_TABLE = new SampleRateEntry[]{
            new SampleRateEntry(0), // taken from the decode context
            new SampleRateEntry(88.2), // 1
            new SampleRateEntry(176.4), // 2
            new SampleRateEntry(192), // 3
            new SampleRateEntry(8), // 4
            new SampleRateEntry(16), // 5
            new SampleRateEntry(22.05), // 6
            new SampleRateEntry(24), // 7
            new SampleRateEntry(32), // 8
            new SampleRateEntry(44.1), // 9
            new SampleRateEntry(48), // 10
            new SampleRateEntry(96)}; // 11

    protected static final int CODE_9 = 0x9;
    protected static final int CODE_10 = 0xA;
    protected static final int CODE_11 = 0xB;
}
