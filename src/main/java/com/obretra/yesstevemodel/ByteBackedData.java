/*
 * Contract for data held as a replaceable byte array, with a reported length and a model file
 * source.
 */
package com.obretra.yesstevemodel;

public interface ByteBackedData {
   byte[] getBytes();

   void setBytes(byte[] bytes);

   int getLength();

   ModelFileSource getMeta();
}
