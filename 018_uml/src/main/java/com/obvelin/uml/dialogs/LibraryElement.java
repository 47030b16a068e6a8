/*
 * Extension entry whose kind is reported as library.
 */
package com.obvelin.uml.dialogs;

public class LibraryElement extends ExtensionType {
	public static String LIBRARY_KIND = "library"; //$NON-NLS-1$

	@Override
	protected String getKind() {
		return LIBRARY_KIND;
	}
}
