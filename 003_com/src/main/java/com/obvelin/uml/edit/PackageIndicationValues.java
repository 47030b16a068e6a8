package com.obvelin.uml.edit;

/**
 * The choices of the class diagram's package indication preference, each both the label the general
 * preference page shows and the value it stores. The code names no text for them, so each holds its
 * own name.
 */
public interface PackageIndicationValues {
	public static final String INDICATION_NONE = "INDICATION_NONE"; //$NON-NLS-1$

	public static final String INDICATION_ONE = "INDICATION_ONE"; //$NON-NLS-1$

	public static final String INDICATION_TWO = "INDICATION_TWO"; //$NON-NLS-1$

	public static final String INDICATION_THREE = "INDICATION_THREE"; //$NON-NLS-1$
}
