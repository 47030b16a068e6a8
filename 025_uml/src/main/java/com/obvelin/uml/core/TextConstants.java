/*
 * Declares only string constants, each written entirely as Unicode escape sequences rather than
 * readable characters. Fields of an interface are implicitly public, static and final, so any
 * class implementing it can name them without qualification. Each value is a compile-time
 * constant, and such constants are inlined into the classes that use them, so changing one
 * requires recompiling every user as well as this interface.
 */
package com.obvelin.uml.core;

public interface TextConstants {

	/**
	 * Unicode escapes are translated before the compiler reads the source, so adding an escape for
	 * a quote or a line break inside any of these literals would break the literal rather than
	 * insert that character.
	 */
	final static String FIRST_TEXT = "\u10df\u10ca\u10cc";
	final static String SECOND_TEXT = "\u10e7\u10e6\u10fe\u1086\u1099";
	final static String THIRD_TEXT = "\u10c5\u10ca\u10c6\u10ce";
	final static String FOURTH_TEXT = "\u10c8\u10c4\u10c6\u10db\u10c4\u10c5\u10ce\u10c5\u10df\u10d8";
	final static String FIFTH_TEXT = "\u10c2\u10cf";
	final static String SIXTH_TEXT = "\u10c8\u10c4\u10c5\u10c5\u10ce\u10c8\u10df\u10c2\u10c4\u10c5\u10d8";
	final static String SEVENTH_TEXT = "\u10c4\u10d9\u10cc\u10ca\u10c5\u10c2\u10d1\u10ca\u10df\u10c2\u10c4\u10c5";
	final static String EIGHTH_TEXT = "\u10c5\u10c4\u10df\u10ce";
	final static String NINTH_TEXT = "\u10ce\u10d3\u10db\u10c2\u10d9\u10ca\u10df\u10c2\u10c4\u10c5";
	final static String TENTH_TEXT = "\u10cf\u10ca\u10d2\u10d8";
	final static String ELEVENTH_TEXT = "\u10cd\u10c2\u10c7\u10ce\u108b\u10db\u10ca\u10df\u10c3";
	final static String TWELFTH_TEXT = "\u10c6\u10ca\u10c2\u10c5\u10df\u10ce\u10c5\u10ca\u10c5\u10c8\u10ce";
	final static String THIRTEENTH_TEXT = "\u10dd\u10ce\u10d9\u10d8\u10c2\u10c4\u10c5";
	final static String FOURTEENTH_TEXT = "\u10c7\u10c2\u10c8\u10ce\u10c5\u10d8\u10ce\u10cf\u108b\u10dd\u10ce\u10d9\u10d8\u10c2\u10c4\u10c5";
	final static String FIFTEENTH_TEXT = "\u10df\u10d2\u10db\u10ce";
	final static String SIXTEENTH_TEXT = "\u10d8\u10c2\u10cc\u10c5\u10ca\u10df\u10de\u10d9\u10ce";
	final static String SEVENTEENTH_TEXT = "\u10cc\u10ce\u10c5\u10ce\u10d9\u10ca\u10df\u10ce\u10cf";
	final static String EIGHTEENTH_TEXT = "\u10ca\u10c8\u10df\u10c2\u10dd\u10ca\u10df\u10ce\u10cf";
	final static String NINETEENTH_TEXT = "\u10ee\u10c8\u10c7\u10c2\u10db\u10d8\u10ce\u10ef\u10ca\u10df\u10ca\u10c9\u10ca\u10d8\u10ce";
	final static String TWENTIETH_TEXT = "\u10f8\u10ce\u10da\u10de\u10ce\u10c5\u10c8\u10ce\u108b\u10cf\u10c2\u10ca\u10cc\u10d9\u10ca\u10c6\u108b\u10cc\u10ce\u10c5\u10ce\u10d9\u10ca\u10df\u10c2\u10c4\u10c5";
	final static String TWENTY_FIRST_TEXT = "\u10e9\u10d2\u10df\u10ce\u10c8\u10c4\u10cf\u10ce\u108b\u10d9\u10ce\u10dd\u10ce\u10d9\u10d8\u10ce\u108b\u10ce\u10c5\u10cc\u10c2\u10c5\u10ce\u10ce\u10d9\u10c2\u10c5\u10cc";
	final static String TWENTY_SECOND_TEXT = "\u10ef\u10ce\u10db\u10ce\u10c5\u10cf\u10ce\u10c5\u10c8\u10c2\u10ce\u10d8\u108b\u10ca\u10c5\u10ca\u10c7\u10d2\u10d8\u10c2\u10d8\u108b\u10df\u10c4\u10c4\u10c7\u10d8";
	final static String TWENTY_THIRD_TEXT = "\u10ea\u10d9\u10c8\u10c3\u10c2\u10df\u10ce\u10c8\u10df";
	/**
	 * Constant comparisons with == work for these values because identical compile-time string
	 * constants are interned, but strings built at run time need equals to match them.
	 */
	final static String TWENTY_FOURTH_TEXT = "\u10c2\u10db\u10d8";
	final static String TWENTY_FIFTH_TEXT = "\u10dd\u10c9";
	final static String TWENTY_SIXTH_TEXT = "\u10c4\u10db\u10cf";
	final static String TWENTY_SEVENTH_TEXT = "\u10c6\u10ca\u10d3\u108b\u10cf\u10c2\u10ca\u10cc\u10d9\u10ca\u10c6\u10d8\u1084\u10db\u10d9\u10c4\u10c1\u10ce\u10c8\u10df";
	final static String TWENTY_EIGHTH_TEXT = "\u10c6\u10ca\u10d3\u108b\u10ce\u10c7\u10ce\u10c6\u10ce\u10c5\u10df\u10d8\u1084\u10cf\u10c2\u10ca\u10cc\u10d9\u10ca\u10c6";
	final static String TWENTY_NINTH_TEXT = "\u10cf\u10c2\u10d8\u10ca\u10c9\u10c7\u10ce\u108b\u10db\u10d9\u10c2\u10c5\u10df";
	final static String THIRTIETH_TEXT = "\u10cf\u10c2\u10d8\u10ca\u10c9\u10c7\u10ce\u108b\u10ce\u10d3\u10db\u10c4\u10d9\u10df\u108b\u10c2\u10c6\u10ca\u10cc\u10ce";
	final static String THIRTY_FIRST_TEXT = "\u10cf\u10c2\u10d8\u10ca\u10c9\u10c7\u10ce\u108b\u10ce\u10d3\u10db\u10c4\u10d9\u10df\u108b\u10c6\u10c4\u10cf\u10ce\u10c7";
	final static String THIRTY_SECOND_TEXT = "\u10e9\u10de\u10c2\u10c7\u10cf\u108b\u10d9\u10ce\u10ca\u10cf\u108b\u10c8\u10c4\u10c6\u10db\u10ca\u10c9\u10c2\u10c7\u10c2\u10df\u10d2";
}
