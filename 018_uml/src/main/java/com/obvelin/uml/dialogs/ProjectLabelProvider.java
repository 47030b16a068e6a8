/*
 * Labels elements of the project selection tree. An IProject gets its name as text and the shared
 * project image. Any other element falls back to LabelProvider's default text and image.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.RefreshProjectAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectLabelProvider extends LabelProvider {

	final RefreshProjectAction.ProjectSelectionDialog owner;

	/**
	 * Create an instance
	 */
	public ProjectLabelProvider(RefreshProjectAction.ProjectSelectionDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof IProject) {
			return ((IProject)element).getName();
		}
		return super.getText(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof IProject) {
			return Images.get(PluginImages.PROJECT);
		}
		return super.getImage(element);
	}
}
