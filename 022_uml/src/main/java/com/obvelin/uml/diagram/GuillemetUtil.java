/*
 * Builds and strips stereotype-style labels marked with « and ».
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Iterator;

public class GuillemetUtil {

	private static String openMarker = "«";
	private static String closeMarker = "»";

	public static String wrap(String s) {
		if("".equals(s)){
			return "";
		}
		return openMarker + s + closeMarker;
	}

	/**
	 * Removes at most one marker from each end, and checks each end separately: «a» gives a, «a
	 * gives a, and a lone « gives an empty string.
	 */
	public static String unwrap(String s) {
		int first = 0;
		int last = 0;
		int length = s.length();
		if (length == 0){
			return "";
		}
		first = s.charAt(0) == openMarker.charAt(0) ? 1 : 0;
		last = s.charAt(length - 1) == closeMarker.charAt(0) ? 1 : 0;
		return s.substring(first, length - last);
	}

	/**
	 * The markers are always added, so an empty array gives «». Items are joined by commas with no
	 * spaces, e.g. {a, b} gives «a,b».
	 */
	public static String joinArray(String[] labels) {
		StringBuffer result = new StringBuffer();
		result.append(openMarker);
		for (int i = 0; i < labels.length; i++) {
			if (i != 0) {
				result.append(",");
			}
			result.append(labels[i]);
		}
		result.append(closeMarker);

		return result.toString();
	}

	/**
	 * Gives the same shape as joinArray, using each item's toString.
	 */
	public static String joinCollection(Collection<?> labels) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(openMarker);
		Iterator<?> it = labels.iterator();
		while (it.hasNext()) {
			Object item = it.next();
			buffer.append(item.toString());

			if (it.hasNext()) {
				buffer.append(",");
			}
		}
		buffer.append(closeMarker);
		return buffer.toString();
	}

}
