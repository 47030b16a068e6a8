/*
 * Constant multiplicity strings for the dialogs, grouped into optional, many and combined sets.
 * Extending StereotypeKeywords makes the stereotype constants reachable through this interface as
 * well.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;

public interface MultiplicityKeywords extends StereotypeKeywords
{
	public static final String[] DIGIT_LABELS = new String[] {
			"0", "1", "2", "3" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	public static final String ZERO_OR_ONE = "0..1"; //$NON-NLS-1$

	public static final String ONE = "1"; //$NON-NLS-1$

	public static final String MANY = "*"; //$NON-NLS-1$

	public static final String ONE_OR_MORE = "1..*"; //$NON-NLS-1$

	public static final String[] OPTIONAL_MULTIPLICITIES = new String[] {
			ZERO_OR_ONE, ONE, };

	public static final String[] MANY_MULTIPLICITIES = new String[] {
			MANY, ONE_OR_MORE};

	/**
	 * Joins the optional set and the many set in that order.
	 */
	public static final String[] ALL_MULTIPLICITIES = new String[] {
			ZERO_OR_ONE, ONE, MANY, ONE_OR_MORE, };
}
