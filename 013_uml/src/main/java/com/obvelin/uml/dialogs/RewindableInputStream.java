/*
 * In-memory byte stream that VirtualFile rewinds to the start before handing it out.
 */
package com.obvelin.uml.dialogs;

import java.io.ByteArrayInputStream;

public class RewindableInputStream extends ByteArrayInputStream {

    public RewindableInputStream(byte[] buf) {
        super(buf);
    }

    final void rewind() {
        pos = 0;
    }
}
