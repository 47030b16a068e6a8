/*
 * Extension entry whose kind is reported as profile.
 */
package com.obvelin.uml.dialogs;

public class ProfileElement extends ExtensionType {
	public static String PROFILE_KIND = "profile"; //$NON-NLS-1$

	@Override
	protected String getKind() {
		return PROFILE_KIND;
	}
}
