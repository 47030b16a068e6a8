/*
 * Supplies labels and images for project dialogs. A ProjectInfo gets an image chosen from its
 * state and a label made of its element plus an optional detail. Other elements use toString, and
 * null becomes empty text. Listener registration and dispose do nothing.
 */
package com.obvelin.uml.projectui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ProjectLabelProvider implements ILabelProvider {

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public Image getImage (Object element) {
		if (element instanceof ProjectInfo) {
			ProjectInfo projectInfo = (ProjectInfo)element;
			return ProjectImages.imageFor (projectInfo.getState ());
		}
		return null;
	}

	public String getText (Object element) {
		if (element instanceof ProjectInfo) {
			ProjectInfo projectInfo = (ProjectInfo)element;
			// With element core and detail closed the label is "core (closed)"; with no detail it
			// is just "core".
			return projectInfo.getElement ()  + (projectInfo.getDetail () == null ? "" : (" (" + projectInfo.getDetail ().toString ()) + ")");
		}
		if (element == null) {
			return "";
		}
		return element.toString ();
	}

	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change asks the viewer to refresh a label.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public ImageDescriptor imageDescriptorFor (int state) {
		return ProjectImages.imageDescriptorFor (state);
	}
}
