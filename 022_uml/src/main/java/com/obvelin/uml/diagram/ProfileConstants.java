/*
 * Shared string constants for keys, prefixes, separators and comment delimiters. As interface
 * fields they are implicitly public, static and final.
 */
package com.obvelin.uml.diagram;

public interface ProfileConstants
{
	String MERGED_PACKAGES_KEY = ".mergedPackages"; //$NON-NLS-1$
	String CONFIGURATION_PREFIX = "CONFIGURATION:"; //$NON-NLS-1$
	String METAPACKAGE_PREFIX = "METAPACKAGE:"; //$NON-NLS-1$
	String NEWLINE = "\n"; //$NON-NLS-1$
	String SPACE = " "; //$NON-NLS-1$
	String EMPTY = ""; //$NON-NLS-1$
	String COMMENT_START = "/*-----"; //$NON-NLS-1$
	String COMMENT_END = "-----*/"; //$NON-NLS-1$
}
