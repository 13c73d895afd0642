/*
 * Fixed-size scratch state made of two four-int arrays, a 2-by-16 short table, a 20-short buffer
 * and a position counter.
 */
package com.obretra.yesstevemodel;

class DecoderState2 {
   /**
    * 大小为4
    */
   final int[] intsA = new int[4];
   /**
    * 大小为4
    */
   final int[] intsB = new int[4];
   /**
    * 二维数组 大小为2*16
    */
   final short[][] shortTable = ArrayHelper.newShortMatrix(2, 16);
   /**
    *  大小为20
    */
   final short[] shortBuffer = new short[20];

   int position = 0;

   /**
    * Zeroes each array over its full length and sets position back to 0, reusing the same arrays
    * rather than allocating new ones.
    */
   void reset() {
      ArrayHelper.fillIntPrefix(this.intsA,0,  4);
      ArrayHelper.fillIntPrefix(this.intsB, 0, 4);
      ArrayHelper.fillShortPrefix(this.shortTable[0], (short) 0, 16);
      ArrayHelper.fillShortPrefix(this.shortTable[1], (short) 0, 16);
      ArrayHelper.fillShortPrefix(this.shortBuffer, (short) 0, 20);
      position = 0;
   }
}
