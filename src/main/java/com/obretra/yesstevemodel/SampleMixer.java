/*
 * Downmixes interleaved 16-bit samples into int output. It uses one channel, two channels, or all
 * channels, and scales the result by 4096 divided by the number of channels mixed.
 */
package com.obretra.yesstevemodel;

class SampleMixer {
    static void accumulateSamples(short[] samples, int channels, int[] out, int outStart, int len, int offset, int channel1, int channel2, int bufferTotalChannels) {
        for (int i = 0; i < len; i++) {
            int targetIndex = i + outStart;
            // Frame offset+i starts at (offset+i)*bufferTotalChannels in the interleaved array.
            int sourceIndex = (offset + i) * bufferTotalChannels + channel1;
            out[targetIndex] = samples[sourceIndex];
        }
        // A channel2 of 0 or more adds that channel. A value of -2 adds channels 1 onward, so with
        // channel1 at 0 every channel is summed. Other negatives leave a single channel.
        if (channel2 > -1) {
            for (int i2 = 0; i2 < len; i2++) {
                out[i2 + outStart] = out[i2 + outStart] + samples[((offset + i2) * bufferTotalChannels) + channel2];
            }
        } else if (channel2 == -2) {
            // Sum every remaining channel into the output
            for (int c = 1; c < bufferTotalChannels; c++) {
                for (int i3 = 0; i3 < len; i3++) {
                    out[i3 + outStart] = out[i3 + outStart] + samples[((offset + i3) * bufferTotalChannels) + c];
                }
            }
        }
        // With two channels each sample gets 2048; with -2 and 6 channels it gets 4096/6 = 682. A
        // single channel still gets 2048.
        int multi = (channel2 == -2) ? (4096 / bufferTotalChannels) : (4096 / 2);
        for (int i4 = 0; i4 < len; i4++) {
            out[i4 + outStart] = out[i4 + outStart] * multi;
        }
    }
}
