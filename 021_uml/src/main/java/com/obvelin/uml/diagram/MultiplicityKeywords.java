/*
 * Holds multiplicity strings as shared constants: four bounds, grouped into single-valued ones
 * (0..1 and 1) and multi-valued ones (* and 1..*).
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;

public interface MultiplicityKeywords extends StereotypeKeywords {
	public static final String[] MULTIPLICITIES = new String[] {	
		"0",
		"1", 
		"2",
		"3",
	};

	public static final String ZERO_OR_ONE = "0..1";
	public static final String ONE = "1";
	public static final String MANY = "*";
	public static final String ONE_OR_MANY = "1..*";

	public static final String[] SINGLE_VALUED = new String[] { ZERO_OR_ONE, ONE };
	public static final String[] MULTI_VALUED = new String[] { MANY, ONE_OR_MANY };

	/**
	 * ALL_BOUNDS lists the single-valued bounds first, then the multi-valued ones.
	 */
	public static final String[] ALL_BOUNDS = new String[] { ZERO_OR_ONE, ONE,
			MANY, ONE_OR_MANY };

}
