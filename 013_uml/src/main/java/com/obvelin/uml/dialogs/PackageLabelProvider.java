/*
 * Labels each package entry with its toString text, or an empty string for null, and always uses
 * the shared package icon.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class PackageLabelProvider extends LabelProvider {
	final PackageListDialog owner;

	PackageLabelProvider(PackageListDialog dialog) {
		super();
		owner = dialog;
	}

	public String getText(Object element) {
		return (element == null) ? "" : element.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		return Images.getImage(Images.PACKAGE_ICON);
	}
}
