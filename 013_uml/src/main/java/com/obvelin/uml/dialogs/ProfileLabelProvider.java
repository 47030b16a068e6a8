/*
 * Labels profile entries by casting them to String, so every element shown must be a String. It
 * shows no images, keeps no listeners, and no property ever forces a relabel.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

class ProfileLabelProvider implements ILabelProvider {

	ProfileLabelProvider(ProfileApplyDialog dialog) {
		super();

		this.dialog = dialog;
	}

	public Image getImage(Object element) {
		return null;
	}

	public String getText(Object element) {
		return (String) element;
	}

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}

	final ProfileApplyDialog dialog;
}
