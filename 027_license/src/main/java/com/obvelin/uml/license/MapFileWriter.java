/*
 * Saves a map of string keys to string values as a file. save serializes the entries to chars,
 * spreads them among random chars, puts two checksum chars at the front and writes one byte per
 * char.
 */
package com.obvelin.uml.license;

import java.io.CharArrayWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class MapFileWriter {
	private Map entries;

	public MapFileWriter(Map entries) {
		this.entries = entries;
	}

	public void save(String path) throws Exception {
		char[] serialization = serialize(entries);
		char[] obfuscated = addNoise(serialization);
		fixChecksum(obfuscated);
		writeFile(obfuscated, path);
	}

	private void writeFile(char chars[], String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		for (int i = 0; i < chars.length; i++) {
			// FileOutputStream.write keeps only the low eight bits of each char.
			out.write(chars[i]);
		}
		out.close();
	}

	private char[] serialize(Map entries) throws IOException {
		final CharArrayWriter result = new CharArrayWriter(2000);

		// The entry count comes first, then for each entry the key length, the key's
		// CharCodec-encoded chars, the value length and the value's encoded chars; each count
		// takes one char.
		result.write(entries.size());
		for (Iterator keys = entries.keySet().iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			String value = (String) entries.get(key);

			result.write(key.length());
			result.write(encodeString(key));

			result.write(value.length());
			result.write(encodeString(value));
		}
		result.close();
		return result.toCharArray();
	}

	/**
	 * Stores the checksums of the data and of the header in the first two
	 * chars.
	 */
	private static void fixChecksum(char chars[]) {
		// chars[1] makes itself plus the sum from index 2 onward a multiple of 257: a data sum of
		// 1000 gives 1000 % 257 = 229, so chars[1] = 28. It is set first because the header sum
		// for chars[0] starts at index 1 and includes it.
		chars[1] = (char) (257 - (checksum(chars, 2, chars.length) % 257));
		chars[0] = (char) (257 - (checksum(chars, 1, CharCodec.HEADER_LENGTH) % 257));
	}

	private static long checksum(char chars[], int first, int last) {
		long result = 0;
		for (int i = first; i < last; i++) {
			result += chars[i];
		}
		return result;
	}

	/**
	 * Fills the header with random chars and places each data char at a fixed
	 * stride, with random chars in between.
	 */
	private static char[] addNoise(char data[]) {
		final Random xorshifter = new Random(System.currentTimeMillis());
		// The header's indexes 0 and 1 are left for the checksums. Data char i lands at
		// HEADER_LENGTH + i * STRIDE and is followed by STRIDE - 1 random chars below 256.
		final int sizeWithNoise = data.length * CharCodec.STRIDE + CharCodec.HEADER_LENGTH;
		final char[] obfuscated = new char[sizeWithNoise];
		int insertIndex;
		int sourceIndex;
		int counter;

		for (insertIndex = 2; insertIndex < CharCodec.HEADER_LENGTH; insertIndex++) {
			obfuscated[insertIndex] =  (char) xorshifter.nextInt(256);
		}
		for (sourceIndex = 0, insertIndex = CharCodec.HEADER_LENGTH; sourceIndex < data.length; sourceIndex++) {
			obfuscated[insertIndex++] = data[sourceIndex];
			for (counter = 1; counter < CharCodec.STRIDE; counter++) {
				obfuscated[insertIndex++] = (char) xorshifter.nextInt(256);
			}
		}
		return obfuscated;
	}

	private static char[] encodeString(String s) {
		int length = s.length();
		char chars[] = new char[length];
		s.getChars(0, length, chars, 0);
		return CharCodec.encode(chars);
	}

}
