/*
 * Gathers size and timing statistics for a packet stream. scan counts the header and the first and
 * last pages, then reads packets until the reader returns null, summing byte counts and tracking
 * the highest pts. It then turns that pts into a duration. Every getter reports fields that scan
 * fills, so read them after it; before scan, the duration is zero.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class StreamStats {

    private final PacketReader reader;

    private final ModelAccess input;

    private int packetCount = 0;
    /**
     * -1 means no packet has been seen; a duration is computed only if some packet has a pts above
     * zero.
     */
    private long maxPts = -1;

    private double durationSeconds = 0;

    private long overheadBytes = 0;
    private long totalBytes = 0;
    private long payloadBytes = 0;

    public StreamStats(ModelAccess input, PacketReader reader) throws IOException {
        this.reader = reader;
        this.input = input;
    }

    public void scan() throws IOException{
        StreamHeader header = input.getHeader();

        addPage(header);
        addPage(input.getFirstPage());
        addPage(input.getLastPage());

        Packet current;
        while ( (current =reader.readPacket()) != null){
            addPacket(current);
        }

        if(maxPts > 0){
            long startPts = header.getStartPts();

            // Example: maxPts 96000, start pts 0 and a rate of 48000 give 2.0 seconds.
            long sampleLength = maxPts - startPts;
            double sampleRate = header.getSampleRate();
            // Audio headers use the fixed Opus rate instead of the header's own rate.
            if(header instanceof AudioHeader){
                sampleRate = OpusAudioStream.SAMPLE_RATE;
            }

            durationSeconds = ((double)sampleLength/sampleRate);
        }
    }

    /**
     * Null pages are skipped; a page's length goes to overhead and its byte array length goes to
     * total.
     */
    protected void addPage(ByteBackedData page){
        if(page != null){
            overheadBytes += page.getLength();
            totalBytes += page.getBytes().length;
        }
    }

    protected void addPacket(Packet packet){
        packetCount++;
        payloadBytes += packet.getBytes().length;
        overheadBytes += packet.getLength();

        if(packet.getPts() > maxPts)
            maxPts = packet.getPts();
    }

    public double getDurationSeconds() {
        return durationSeconds;
    }

    public String formatDuration(){
        long seconds = (long)durationSeconds;
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds);


        minutes = minutes - (hours*60);
        // Example: 3725.5 seconds gives hours 1, minutes 62 reduced to 2, and sec 3725.5 minus
        // 3720 = 5.5, printed as 01:02:05.50.
        double sec = durationSeconds - ((hours*60+minutes)*60);

        return String.format("%02d:%02d:%05.2f", hours, minutes, sec);
    }

    public long getMaxPts() {
        return maxPts;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public long getPayloadBytes() {
        return payloadBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public float getOverheadPercent(){
        // Example: payload 900, total 50 and overhead 50 give 50 of 1000, or 5 percent.
        long sum = payloadBytes + totalBytes + overheadBytes;

        return 100f * overheadBytes / sum;
    }

    public long getOverheadBytes() {
        return overheadBytes;
    }

    public double getAverageBitrate(){
        long sum = payloadBytes + totalBytes + overheadBytes;

        return (sum * 8d)/ durationSeconds;
    }

    public double getAudioBitrate(){


        return (payloadBytes * 8d)/ durationSeconds;
    }
}
