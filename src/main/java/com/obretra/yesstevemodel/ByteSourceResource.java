/*
 * Readable resource whose bytes come from a model file source or a raw array, both handled by the
 * base class.
 */
package com.obretra.yesstevemodel;

public class ByteSourceResource extends AbstractByteResource implements ReadableResource {
    public ByteSourceResource(ModelFileSource source) {
        super(source);
    }

    public ByteSourceResource(byte[] bytes) {
        super(bytes);
    }
}
