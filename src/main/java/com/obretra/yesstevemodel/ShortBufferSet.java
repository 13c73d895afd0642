/*
 * Three two-element short arrays that start at zero by Java default and that reset zeroes again in
 * place.
 */
package com.obretra.yesstevemodel;

class ShortBufferSet {
   /**
    * 以下三个字段均大小为2 填充值为0
    */
   final short[] bufferA;
   final short[] bufferB;
   final short[] bufferC;

   ShortBufferSet() {
      bufferA = new short[2];
      bufferB = new short[2];
      bufferC = new short[2];
   }

   /**
    * Clears the contents without reallocating, so the final fields keep the same arrays.
    */
   void reset() {
      ArrayHelper.fillShortPrefix(bufferA, (short)0, 2);
      ArrayHelper.fillShortPrefix(bufferB, (short)0, 2);
      ArrayHelper.fillShortPrefix(bufferC, (short)0, 2);
   }
}
