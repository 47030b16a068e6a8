/*
 * Labels profile rows: the first column shows the profile's image, and every column shows the
 * profile name, or toString for other elements.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ObvelinProfile;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ProfileLabelProvider3 implements ITableLabelProvider {
	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public Image getColumnImage(Object element, int index) {
		if (index != 0) {
			return null;
		}
		return ((ObvelinProfile) element).getImage();
	}

	public String getColumnText(Object element, int index) {
		if (element instanceof ObvelinProfile) {
			return ((ObvelinProfile) element).getName();
		}
		return element.toString();
	}

	/**
	 * Returning false means no property change forces a label refresh; the listener methods keep
	 * no listeners.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
