/*
 * Declares turning a sized byte chunk into model visitors, and discarding a count.
 */
package com.obretra.yesstevemodel;

public interface ChunkDecoder {
    ModelVisitor[] decode(int byteSize, byte[] data);

    void discard(int count);
}
