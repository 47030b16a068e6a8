/*
 * Provides text and images for the results tree. Text is chosen by element kind. Images come from
 * a decorating workbench label provider, which is given the element's underlying resource.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ResourceLabelProvider implements ILabelProvider {

	ILabelProvider delegate;
	{
		// The instance initializer gives each provider its own delegate, which dispose releases.
		delegate = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	/**
	 * Maps each tree element to its workspace resource: a result to its project, a type set to its
	 * diagram file, and a Java element to its resource. Any other element maps to null.
	 */
	protected IResource toResource(Object element) {
		if (element instanceof ProjectResult) {
			return ((ProjectResult) element).getProject();
		} else if (element instanceof ResourceTypeSet) {
			return ((ResourceTypeSet) element).getFile();
		} else if (element instanceof IJavaElement) {
			return ((IJavaElement) element).getResource();
		}
		return null;
	}

	public Image getImage(Object element) {
		IResource resource = toResource(element);
		return delegate.getImage(resource);
	}

	public String getText(Object element) {
		if (element instanceof ProjectResult) {
			return ((ProjectResult) element).getProject().getName();
		} else if (element instanceof ResourceTypeSet) {
			// Shows the path relative to the project, so a file at /P/src/x in project P appears
			// as src/x.
			return ((ResourceTypeSet) element).getFile()
					.getProjectRelativePath().toString();
		} else if (element instanceof IJavaElement) {
			return ElementUtil.getElementLabel((IJavaElement) element);
		}
		// This is the fallback for elements of any other kind.
		return element.toString();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		delegate.dispose();
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
