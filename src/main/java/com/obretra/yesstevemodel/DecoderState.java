/*
 * Holds a two-entry history, a position kept within 0..256 and a pending step; decode derives two
 * tables from the position, advances it, then passes a sample range to SampleCodec.
 */
package com.obretra.yesstevemodel;

class DecoderState {
	final int[] history = new int[2];
	int position = 0;
	int pendingBits = 0;

	DecoderState() {
	}

	void reset() {
		this.history[0] = 0;
		this.history[1] = 0;
		this.position = 0;
		this.pendingBits = 0;
	}

	void decode(short[] sampleRef, int sampleStart, int sampleEnd) {
		int[] tableA = new int[3];
		int[] tableB = new int[2];
		GaloisMath.check(this.position >= 0 && this.position <= 256);
		// With no pending step the call does nothing, leaving the samples and the position
		// untouched.
		if (this.pendingBits != 0) {
			int product = GaloisMath.multiply(256 - this.position, 10);
			int shifted = GaloisMath.shiftRight(product, 16);
			int remainder = product - GaloisMath.multiply(shifted, 16);
			GaloisMath.check(shifted >= 0);
			GaloisMath.check(shifted < 5);
			SampleCodec.buildTables(tableA, tableB, shifted, remainder);
			// Clamping keeps the position within the 0..256 range that is checked on entry to the
			// next call.
			this.position = GaloisMath.clamp(this.position + this.pendingBits, 0, 256);
			GaloisMath.check(true);
			SampleCodec.decodeBlock(sampleRef, sampleStart, tableA, tableB, this.history, sampleRef, sampleStart, sampleEnd, 1);
		}
	}
}
