/*
 * Byte-array input stream whose read position can be read and moved directly.
 */
package com.obvelin.uml.reverse;

import java.io.ByteArrayInputStream;

public class SeekableByteArrayStream extends ByteArrayInputStream {
    public SeekableByteArrayStream(byte[] buffer) {
        super(buffer);
    }

    public final void setPosition(int position) {
        // Position may equal the buffer length, placing the stream at its end so further reads
        // return -1.
        if (position < 0 || position > this.buf.length) {
            throw ExceptionFactory.createException(new StringBuilder("Invalid offset: ").append(position).toString());
        }
        this.pos = position;
    }

    public final int getPosition() {
        return this.pos;
    }
}
