/*
 * Normalizes a stereotype list typed as free text. asArray splits it into names, format rejoins
 * them with ", " while keeping a trailing comma the user has typed, and the merge overloads do the
 * joining.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IStereotypeStringHelper;
import com.obvelin.uml.common.utils.UniqueList;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Makes the syntax of stereotype string valid!
 */
public class StereotypeStringFormatter implements IStereotypeStringHelper {

	public String[] asArray(String stereotypes) {
		if (stereotypes == null || stereotypes.equals("")) {
			return new String[0];
		}
		// Spaces and commas both separate names, so "a,b c" yields three tokens, and empty pieces
		// between separators are dropped.
		StringTokenizer tok = new StringTokenizer(stereotypes, " ,");
		UniqueList result = new UniqueList(tok.countTokens() + 1);
		while (tok.hasMoreTokens()) {
			result.add(tok.nextToken());
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	public String format(String stereotypes) {
		String[] values = asArray(stereotypes);
		String ptr = "";
		if (stereotypes == null) {
			ptr = "";
		} else if (stereotypes.endsWith(", ")) {
			ptr = ", ";
		} else if (stereotypes.endsWith(",")) {
			ptr = ",";
		}
		return merge(values, ptr);
	}

	public String merge(String[] values, String ptr) {
		int size = values.length;
		StringBuffer buf = new StringBuffer(size * 12);
		for (int i = 0; i < size; i++) {
			buf.append(values[i]);
			if (i != size - 1) {
				buf.append(", ");
			}
		}
		buf.append(ptr);
		return buf.toString();
	}

	public String merge(Collection values) {
		int size = values.size();
		// Unlike the array form, an empty collection gives null rather than an empty string.
		if (size == 0)
			return null;
		StringBuffer buf = new StringBuffer(size * 12);
		Iterator iter = values.iterator();
		while (iter.hasNext()) {
			buf.append(iter.next());
			if (iter.hasNext()) {
				buf.append(", ");
			}
		}
		return buf.toString();
	}
}
