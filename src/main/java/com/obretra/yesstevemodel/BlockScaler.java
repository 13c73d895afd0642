/*
 * Adjusts 16-entry blocks of a byte or short array through a BitReader. Each block whose metadata
 * entry is positive loads one BitWidths.TABLE value into output[0]. That value is picked by mode,
 * channel and the metadata bits. The array is then passed with 8 to the reader for each qualifying
 * entry.
 */
package com.obretra.yesstevemodel;

class BlockScaler {

   private static int decodeIndex(int v) {
      return FixedPointMath.shiftRight(v, 15) + 1;
   }

   private static int encodeIndex(int v) {
      return FixedPointMath.shiftLeft(v, 1) - 1;
   }

   static void applyBlockGains(BitReader reader, byte[] data, int end, int channel, int mode, int[] metadata) {
      short[] output = new short[2];
      short[] table = BitWidths.TABLE;
      // output[1] stays zero throughout; only output[0] is replaced per block.
      output[1] = 0;
      int stateOffset = FixedPointMath.combine(7, FixedPointMath.extractBits(mode, channel, 1));
      int blocks = FixedPointMath.shiftRight(end + 8, 4);
      int offset = 0;
      for (int b = 0; b < blocks; b++) {
         int filterBits = metadata[b];
         // Blocks whose metadata is zero or negative are skipped entirely, so metadata needs at
         // least `blocks` entries.
         if (filterBits > 0) {
            output[0] = table[stateOffset + FixedPointMath.mask(filterBits & 31, 6)];
            // Only non-zero entries of the 16-entry block are written
            for (int i = offset; i < offset + 16; i++) {
               if (data[i] != 0) {
                  reader.write(decodeIndex(data[i]), output, 8);
               }
            }
         }
         // Offset advances for skipped blocks too, so block b always covers entries 16*b through
         // 16*b+15.
         offset += 16;
      }
   }

   static void applyBlockScales(BitReader reader, short[] samples, int end, int channel, int mode, int[] metadata) {
      short[] output = new short[2];
      short[] table = BitWidths.TABLE;
      output[1] = 0;
      int stateOffset = FixedPointMath.combine(7, FixedPointMath.extractBits(mode, channel, 1));
      int blocks = FixedPointMath.shiftRight(end + 8, 4);
      int offset = 0;
      for (int b = 0; b < blocks; b++) {
         int filterBits = metadata[b];
         if (filterBits > 0) {
            output[0] = table[stateOffset + FixedPointMath.mask(filterBits & 31, 6)];
            // Positive samples of the 16-entry block get their sign read from the stream
            for (int i = 0; i < 16; i++) {
               if (samples[offset + i] > 0) {
                  // Each read value passes through encodeIndex before multiplying the sample in
                  // place; the product is narrowed back to short.
                  samples[offset + i] *= (short) encodeIndex(reader.read(output, 8));
               }
            }
         }
         offset += 16;
      }
   }
}
