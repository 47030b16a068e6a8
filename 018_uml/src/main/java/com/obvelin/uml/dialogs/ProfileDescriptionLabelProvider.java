package com.obvelin.uml.dialogs;

import com.obvelin.uml.project.properties.ProfileDescription;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the profile descriptions of the profile tab's tree: the profile's label (the description's
 * url, as LibraryDescriptor.fillDescription stores it), else its id.
 */
public class ProfileDescriptionLabelProvider extends LabelProvider {
	public static final ProfileDescriptionLabelProvider INSTANCE = new ProfileDescriptionLabelProvider();

	public String getText(Object element) {
		if (element instanceof ProfileDescription) {
			ProfileDescription description = (ProfileDescription) element;
			if (description.getUrl() != null) {
				return description.getUrl();
			}
			return description.getName();
		}
		return super.getText(element);
	}
}
