/*
 * Mutable holder for a count, an offset, a four-slot array of animation buffers and short data
 * that starts as null.
 */
package com.obretra.yesstevemodel;

class ChunkState {
   int count;

   int offset;

   AnimationBuffer[] entries;

   short[] data;

   ChunkState() {
      count = 0;
      offset = 0;
      entries = new AnimationBuffer[4];
      data = null;
   }

}
