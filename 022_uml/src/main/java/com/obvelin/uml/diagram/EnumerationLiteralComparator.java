/*
 * Orders enumeration literal rows by their value and falls back to the base comparator when values
 * tie or when either object is not a literal edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

public class EnumerationLiteralComparator extends BaseComparator {

	private static final long serialVersionUID8 = 1L;
 
	public static final String SORT_KEY = Messages.getMessage(357);

	/**
	 * Shared instance built with the enabled flag set.
	 */
	public static final EnumerationLiteralComparator DEFAULT = new EnumerationLiteralComparator(true);
	
	public EnumerationLiteralComparator() {
		super();
	}

	public EnumerationLiteralComparator(boolean enabled) {
		super(enabled);
	}

	public EnumerationLiteralComparator(BaseComparator next) {
		super(next);
	}

	public int compare(Object obj1, Object obj2) {
		if(obj1 instanceof EnumerationLiteralEditModel && obj2 instanceof EnumerationLiteralEditModel) {
			EnumerationLiteralEditModel em1 = (EnumerationLiteralEditModel) obj1;
			EnumerationLiteralEditModel em2 = (EnumerationLiteralEditModel) obj2;
			int v1 = em1.getValue();
			int v2 = em2.getValue();
			// Example: values 2 and 5 give -3, so the literal with value 2 sorts first.
			if(v1 != v2)
				return v1 - v2;
		}
		return super.compare(obj1, obj2);
	}

	/**
	 * Returns the message text held in SORT_KEY, read once when the class loads.
	 */
	public String getValue() {
		return SORT_KEY;
	}
 
}
