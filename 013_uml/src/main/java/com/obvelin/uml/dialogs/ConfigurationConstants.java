package com.obvelin.uml.dialogs;

/**
 * Markers for the configuration text file. Configuration and metapackage lines carry a prefix;
 * element lines carry none.
 */
public interface ConfigurationConstants {

	String MERGED_PACKAGES = ".mergedPackages"; //$NON-NLS-1$
	/** The configuration name prefix */
	String CONFIGURATION_PREFIX = "CONFIGURATION:"; //$NON-NLS-1$

	/** The metapackage name prefix */
	String METAPACKAGE_PREFIX = "METAPACKAGE:"; //$NON-NLS-1$

	/** The new line symbol */
	String NEWLINE = "\n"; //$NON-NLS-1$

	String SPACE = " "; //$NON-NLS-1$

	String EMPTY = ""; //$NON-NLS-1$

	/**
	 * These wrap every header line that ConfigurationWriter writes.
	 */
	String COMMENT_START = "/*-----"; //$NON-NLS-1$
	String COMMENT_END = "-----*/"; //$NON-NLS-1$
}
