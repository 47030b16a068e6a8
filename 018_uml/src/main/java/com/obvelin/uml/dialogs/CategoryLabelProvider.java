/*
 * Labels tree and list entries: an ExtensionCategory shows its name, and any other element falls
 * back to the default JFace text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;

public class CategoryLabelProvider extends LabelProvider {
	public static CategoryLabelProvider INSTANCE = new CategoryLabelProvider();

	@Override
	public String getText(Object element) {
		if (element instanceof ExtensionCategory) {
			return ((ExtensionCategory) element).getName();
		}
		return super.getText(element);
	}
}
