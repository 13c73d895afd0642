/*
 * Computes one int per position into output through BlockKernel, and returns the running product
 * of all those values, folded with FixedPointMath.multiply from a start of 1. Each of the three
 * methods walks the positions in groups of four with transformBlock4 and handles any leftover
 * positions with a single-entry transformBlock call. They differ only in element type and in how
 * input and weight offsets reach the kernel; output is written from index 0 in every method.
 */
package com.obretra.yesstevemodel;

class BlockTransforms {
   /**
    * Input is read at offset 0 and weights at the current position. Example: length 6 runs one
    * group for positions 0 to 3, then handles positions 4 and 5 singly.
    */
   static int transformIntBlocks(int[] input, int[] weights, int[] output, int shift, int length) {
      int product = 1;
      // length must be positive; for a length of 1 to 3 the group loop is skipped and only the
      // single-entry loop runs.
      FixedPointMath.require(length > 0);
      IntHolder a = new IntHolder(0);
      IntHolder b = new IntHolder(0);
      IntHolder c = new IntHolder(0);
      IntHolder d = new IntHolder(0);
      int index;
      // Four entries per step, the remainder one at a time below.
      for (index = 0; index < length - 3; index += 4) {
         // Each holder starts at 0 for every group before transformBlock4 fills it.
         a.value = 0;
         b.value = 0;
         c.value = 0;
         d.value = 0;
         BlockKernel.transformBlock4(input, weights, index, a, b, c, d, shift);
         output[index] = a.value;
         output[index + 1] = b.value;
         output[index + 2] = c.value;
         output[index + 3] = d.value;
         // The four results are multiplied in pairs, then together, then into product, so each
         // output value of the group enters the product once.
         a.value = FixedPointMath.multiply(a.value, b.value);
         c.value = FixedPointMath.multiply(c.value, d.value);
         a.value = FixedPointMath.multiply(a.value, c.value);
         product = FixedPointMath.multiply(product, a.value);
      }
      for (; index < length; ++index) {
         int val = BlockKernel.transformBlock(input, 0, weights, index, shift);
         output[index] = val;
         product = FixedPointMath.multiply(product, val);
      }
      return product;
   }

   /**
    * Input starts at inputOffset for every position, while weights move from weightOffset plus the
    * position; output is still filled from index 0.
    */
   static int transformShortBlocks(short[] input, int inputOffset, short[] weights, int weightOffset, int[] output, int shift, int length) {
      int product = 1;
      FixedPointMath.require(length > 0);
      IntHolder a = new IntHolder(0);
      IntHolder b = new IntHolder(0);
      IntHolder c = new IntHolder(0);
      IntHolder d = new IntHolder(0);
      int index;
      for (index = 0; index < length - 3; index += 4) {
         a.value = 0;
         b.value = 0;
         c.value = 0;
         d.value = 0;
         BlockKernel.transformBlock4(input, inputOffset, weights, weightOffset + index, a, b, c, d, shift);
         output[index] = a.value;
         output[index + 1] = b.value;
         output[index + 2] = c.value;
         output[index + 3] = d.value;
         a.value = FixedPointMath.multiply(a.value, b.value);
         c.value = FixedPointMath.multiply(c.value, d.value);
         a.value = FixedPointMath.multiply(a.value, c.value);
         product = FixedPointMath.multiply(product, a.value);
      }
      for (; index < length; ++index) {
         int val = BlockKernel.transformBlock(input, inputOffset, weights, weightOffset + index, shift);
         output[index] = val;
         product = FixedPointMath.multiply(product, val);
      }
      return product;
   }

   /**
    * This variant takes no offsets, and its leftover loop uses the transformBlock overload that
    * has no input offset.
    */
   static int transformShortPairs(short[] input, short[] weights, int[] output, int shift, int length) {
      int product = 1;
      FixedPointMath.require(length > 0);
      IntHolder a = new IntHolder(0);
      IntHolder b = new IntHolder(0);
      IntHolder c = new IntHolder(0);
      IntHolder d = new IntHolder(0);
      int index;
      for (index = 0; index < length - 3; index += 4) {
         a.value = 0;
         b.value = 0;
         c.value = 0;
         d.value = 0;
         BlockKernel.transformBlock4(input, 0, weights, index, a, b, c, d, shift);
         output[index] = a.value;
         output[index + 1] = b.value;
         output[index + 2] = c.value;
         output[index + 3] = d.value;
         a.value = FixedPointMath.multiply(a.value, b.value);
         c.value = FixedPointMath.multiply(c.value, d.value);
         a.value = FixedPointMath.multiply(a.value, c.value);
         product = FixedPointMath.multiply(product, a.value);
      }
      for (; index < length; ++index) {
         int val = BlockKernel.transformBlock(input, weights, index, shift);
         output[index] = val;
         product = FixedPointMath.multiply(product, val);
      }
      return product;
   }
}
