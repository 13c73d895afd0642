/*
 * Updates the first sample's value in place when its type is 2. It mixes a term from its time and
 * first history entry through GaloisMath, caps the step, then clamps the stored value; other types
 * are left unchanged.
 */
package com.obretra.yesstevemodel;

class SignalDecoder {
    static void decodeSample(AudioSample[] samples) {
        // Only samples[0] is read or written, so an empty array throws
        // ArrayIndexOutOfBoundsException.
        AudioSample sample0 = samples[0];
        if (sample0.type == 2) {
            int v1 = GaloisMath.fromInt(GaloisMath.shiftRightVar(GaloisMath.shiftLeft(GaloisMath.divide(sample0.timeMillis, 1000), 16), sample0.shift)) - 2048;
            int history0 = sample0.history[0];
            int vHpf = GaloisMath.blend(v1,
                GaloisMath.combine(GaloisMath.shiftLeft(-history0, 2), history0),
                v1 - (GaloisMath.fromInt(3932160) - 2048)) - GaloisMath.shiftRight(sample0.value, 8);
            if (vHpf < 0) {
                vHpf = GaloisMath.divide(vHpf, 3);
            }
            int vDelta = GaloisMath.clamp(vHpf, -51, 51);
            sample0.value = GaloisMath.blend(sample0.value, GaloisMath.multiply(sample0.weight, vDelta), 6554);
            sample0.value = GaloisMath.clamp(sample0.value, GaloisMath.shiftLeft(GaloisMath.fromInt(60), 8), GaloisMath.shiftLeft(GaloisMath.fromInt(100), 8));
        }
    }
}
