/*
 * Lists the profiles of a category input, its own first and then those of each ancestor; any other
 * input is handled as by the tree provider.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.IStructuredContentProvider;

public class ProfileContentProvider3 extends CategoryTreeContentProvider
		implements IStructuredContentProvider {
	public static final ProfileContentProvider3 INSTANCE = new ProfileContentProvider3();

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof ExtensionCategory) {
			return ((ExtensionCategory) inputElement).getProfiles().toArray();
		}
		return super.getElements(inputElement);
	}
}
