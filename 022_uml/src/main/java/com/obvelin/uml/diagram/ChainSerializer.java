/*
 * Converts between a ';'-separated string of comparator keys and a linked chain of BaseComparator.
 * A single key maps to a shared static instance through fromTypeName. Two or more keys each get a
 * fresh comparator, linked by setNext in string order, so "A;B" yields a new A whose next is a new
 * B. toChainString walks the next links and joins each getValue with ';'.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class ChainSerializer {
	public static BaseComparator fromTypeName(String key) {

		if (key.equals(GraphicalModelComparator.TYPE_KEY))
			return GraphicalModelComparator.INSTANCE;

		if (key.equals(MemberComparator.sortKey))
			return MemberComparator.INSTANCE;

		if (key.equals(EnumerationLiteralComparator.SORT_KEY))
			return EnumerationLiteralComparator.DEFAULT;

		if (key.equals(XPositionComparator.label))
			return XPositionComparator.INSTANCE;

		if (key.equals(ElementOrderComparator.DISPLAY_NAME))
			return ElementOrderComparator.ORDER_BY_Y;

		if (key.equals(MemberOffsetComparator.LABEL))
			return MemberOffsetComparator.INSTANCE;

		// Any key that matches none of the constants above gives null.
		return null;
	}

	public static BaseComparator parseChain(String chain) {
		Vector tokens = new Vector();
		// StringTokenizer skips empty tokens, so "" or ";;" gives no tokens and returns null,
		// while "K;" counts as one token.
		StringTokenizer tokenizer = new StringTokenizer(chain, ";");
		while (tokenizer.hasMoreTokens()) {
			tokens.addElement(tokenizer.nextToken());
		}
		if (tokens.size() == 0) {
			return null;
		} else if (tokens.size() == 1) {
			// The single-key path returns the same static object on every call, so setting its
			// next link would affect every user of that instance.
			return fromTypeName((String) tokens.elementAt(0));
		}

		Iterator i = tokens.iterator();
		BaseComparator parent = null;
		BaseComparator head = null;
		while (i.hasNext()) {
			BaseComparator child = null;
			String value = (String) i.next();
			if (value.equals(GraphicalModelComparator.TYPE_KEY)) {
				child = new GraphicalModelComparator();
			} else if (value.equals(MemberComparator.sortKey)) {
				child = new MemberComparator();
			} else if (value.equals(EnumerationLiteralComparator.SORT_KEY)) {
				child = new EnumerationLiteralComparator();
			} else if (value.equals(XPositionComparator.label)) {
				child = new XPositionComparator();
			} else if (value.equals(ElementOrderComparator.DISPLAY_NAME)) {
				child = new ElementOrderComparator();
			} else if (value.equals(MemberOffsetComparator.LABEL)) {
				child = new MemberOffsetComparator();
			}

			if (parent == null) {
				head = child;
				parent = child;
			} else {
				parent.setNext(child);
				parent = child;
			}
		}

		return head;
	}

	public static String toChainString(BaseComparator comparator) {
		String value;
		// comparator must not be null; a lone comparator is written as just its own value.
		if (comparator.getNext() == null) {
			value = comparator.getValue();
		} else {
			StringBuffer buffer = new StringBuffer();
			BaseComparator temp = comparator;
			// This loop keeps no visited list, so the chain passed in must end in null.
			while (temp != null) {
				buffer.append(temp.getValue());
				temp = temp.getNext();
				if (temp != null) {
					buffer.append(";");
				}
			}
			value = buffer.toString();
		}
		return value;
	}
}
