/*
 * Labels VersionedEntry rows with their weight's image and with their name plus version. Other
 * objects get no image and their toString text.
 */
package com.obvelin.uml.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ProjectLabelProvider implements ILabelProvider {

	public ImageDescriptor imageDescriptorFor(int i) {
		return ProjectImages.descriptorFor(i);
	}

	public Image getImage(Object element) {
		if(!(element instanceof VersionedEntry)) {
			return null;
		}
		return ProjectImages.imageFor(((VersionedEntry)element).getWeight());
	}

	public String getText(Object element) {
		if (!(element instanceof VersionedEntry)) {
			// Null gives an empty label rather than failing.
			return element == null ? "" : element.toString();
		}
		VersionedEntry versionedEntry = (VersionedEntry) element;
		// Name core with version 1.2 gives core (1.2); a null version gives just core.
		return new StringBuilder()
		.append(versionedEntry.getName())
		.append(versionedEntry.getVersion() == null ? 
				"" : 
			new StringBuilder()
		.append(" (")
		.append(versionedEntry.getVersion().toString())
		.append(")")
		.toString())
		.toString();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false tells viewers that no property change needs a relabel.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
