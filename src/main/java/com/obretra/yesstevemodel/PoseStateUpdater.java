package com.obretra.yesstevemodel;

class PoseStateUpdater {

    /**
     * Sets the sample state's scale index and copies the matching volume from scaleTable into the
     * output.
     */
    static void updateState(AudioSample audioSample, SampleOutput output, int i) {
        if (i == 0) {
            int length = audioSample.start + audioSample.length;
            // The end position (start plus length) is multiplied by the channel count, reduced
            // modulo 51 and passed through GaloisMath.clamp with bounds 0 and 2.
            audioSample.state.index = (byte) GaloisMath.clamp(GaloisMath.mod(GaloisMath.multiply(length, output.channelCount), 51), 0, 2);
        } else {
            audioSample.state.index = 0;
        }
        output.volume = DecoderTables.scaleTable[audioSample.state.index];
    }
}
