package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Wraps a native decoder instance; every call passes the handle obtained at construction.
 */
public class NativeDecoder {
    private final long nativeHandle;
    // Keeps the direct input buffer reachable while the native side reads from it
    private volatile ByteBuffer input;

    public NativeDecoder() {
        nativeHandle = oo0ooOoo00OooOO0ooO0oO0o();
        // A zero handle means the native side could not allocate a decoder, so construction fails
        // with OutOfMemoryError.
        if (nativeHandle == 0) {
            throw new OutOfMemoryError();
        }
    }

    public void setInput(ByteBuffer input) throws UnsupportedAudioFileException {
        // The native side reads the buffer memory directly, so only direct buffers are accepted.
        if (!input.isDirect()) {
            throw new IllegalArgumentException("input is not direct buffer");
        }
        // The slice starts at the current position, so native code sees only the remaining bytes;
        // a false result means the format was not accepted.
        if (!OO0ooo0OO0000oO0OoO0O0oo(nativeHandle, input.slice())) {
            throw new UnsupportedAudioFileException();
        }
        // Stored only after the native side accepted it, so a rejected buffer is never retained.
        this.input = input;
    }

    public int readOutput(ByteBuffer buffer) {
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("output is not direct buffer");
        }
        // Returns the native result for the slice; the caller's buffer position is not advanced
        // here.
        return oo0OOoooO000oo0Oo0OOOoO0(nativeHandle, buffer.slice());
    }

    public void close() {
        OO0ooo0OO0000oO0OoO0O0oo(nativeHandle);
        // The handle is not cleared, so calls after close still pass the same handle.
        this.input = null;
    }

    public void flush() {
        oo0OOoooO000oo0Oo0OOOoO0(nativeHandle);
    }

    // Native entry points; their names are bound by the native library
    private static native long oo0ooOoo00OooOO0ooO0oO0o();

    private static native boolean OO0ooo0OO0000oO0OoO0O0oo(long handle, ByteBuffer input);

    private static native int oo0OOoooO000oo0Oo0OOOoO0(long handle, ByteBuffer output);

    private static native void OO0ooo0OO0000oO0OoO0O0oo(long handle);

    private static native void oo0OOoooO000oo0Oo0OOOoO0(long handle);
}
