/*
 * Constant string value choices: binary 0 and 1, and signed 1 and -1.
 */
package com.obvelin.uml.dialogs;

public interface SignedValueSets {

	public static final String[] binaryValues = { "0", "1" };

	public static final String[] signedValues = { "1", "-1" };

}
