/*
 * Holds a single preference key, built by joining two string literals.
 */
package com.obvelin.uml.dialogs;

public interface J2eeUpdateKeys {
	public static final String LAST_UPDATE_KEY = "com.obvelin.uml.j2eeprofile" //$NON-NLS-1$
	+ ".last.update"; //$NON-NLS-1$
}
