/*
 * A contract for a source that can open a ReadableStream and move to a given position.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;

public interface SeekableSource {

    ReadableStream open() throws IOException;

    void seek(long position) throws IOException;
}
