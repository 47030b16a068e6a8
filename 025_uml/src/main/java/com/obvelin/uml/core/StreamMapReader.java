/*
 * Reads a string-to-string map from a spaced stream layout. After a fixed header skip, every
 * meaningful byte is followed by stepSkip - 1 padding bytes, and each string is a length byte
 * followed by masked characters. The skip sizes are mutable statics shared by every caller.
 */
package com.obvelin.uml.core;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class StreamMapReader {

    public static int  headerSkip  = 200;
    public static int  stepSkip    = 20;
    public static final String datePattern = "MM/dd/yyyy";
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    public static Map readMap(InputStream in)  throws IOException {
        Map map = new HashMap();
        in.skip(headerSkip);
        // The pair count is a single byte, so at most 255 pairs; a -1 at the end of the stream
        // yields an empty map.
        int count = in.read();
        in.skip(stepSkip-1);
        Object expires = null;
        Object licensee = null;
        for (int i = 0; i < count; i++) {
            String key = readString(in);
            String value = readString(in);
            map.put(key, value);
        }
        return map;
    }

    private static String readString(InputStream in) throws IOException {
        int size = in.read();
        // Every byte read, including this length byte, is followed by the same padding.
        in.skip(stepSkip-1);
        char[] buf = new char[size];
        for (int i = 0; i < size; i++) {
            buf[i] = (char) in.read();
            in.skip(stepSkip-1);
        }
        return new String(decodeChars(buf));
    }

    /**
     * XORs each char with 0xd8 in place and returns the same array, so applying it twice restores
     * the input.
     */
    public static char[] decodeChars(char[] buf) {
        for (int i = 0; i < buf.length; i++) buf[i] ^= 0xd8;
        return buf;
    }
}
