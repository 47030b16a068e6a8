/*
 * Input stream over a String that reads through a StringReader, so each read returns one char
 * value or -1 at the end, and mark and reset are passed to the reader.
 */
package com.obvelin.uml.diagram;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public class StringInputStream extends InputStream {
    private StringReader reader;

    public StringInputStream(String source) {
        this.reader = new StringReader(source);
    }

    public int read() throws IOException {
        return reader.read();
    }

    public void close() throws IOException {
        reader.close();
    }

    public synchronized void mark(int readAheadLimit) {
    	try {
    		reader.mark(readAheadLimit);
    	} catch (IOException ioe) {
    		// mark cannot declare IOException, so a reader failure is rethrown unchecked, carrying
    		// only its message.
    		throw new RuntimeException(ioe.getMessage());
    	}
    }

    public synchronized void reset() throws IOException {
    	reader.reset();
    }
    
    public boolean markSupported() {
    	return reader.markSupported();
    }
}
