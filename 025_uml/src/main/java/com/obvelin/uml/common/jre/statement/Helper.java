/*
 * Tells whether two type signatures are compatible: equal strings match, and differing ones can
 * match only when both are single characters.
 */
package com.obvelin.uml.common.jre.statement;

public class Helper {
	public static boolean hasCompatibleSignature(String sign1, String sign2) {
		if (sign1.equals(sign2)) {
			return true;
		}
		if (sign1.length() != 1 || sign2.length() != 1) {
			return false;
		}
		boolean isPrimitive1 = false;
		boolean isPrimitive2 = false;
		for (int i = 0; i < IConstantValue.PrimitiveTable.length; i++) {
			String[] pts = IConstantValue.PrimitiveTable[i];
			if (pts[2].equals(sign1)) {
				isPrimitive1 = true;
			}
			if (pts[2].equals(sign2)) {
				isPrimitive2 = true;
			}
		}
		if (isPrimitive1 != isPrimitive2) {
			return false;
		}
		// Two primitive codes such as "I" and "J" pass, but any pair that includes "Z" fails.
		if (!(sign1.equals("Z")) && !(sign2.equals("Z"))) {
			return true;
		}
		return false;
	}
}
