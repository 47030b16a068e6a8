/*
 * Derives a project name from a workbench selection, for use as an option's initial value.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;

class ProjectNameOptionValue implements ISelectionOptionValue {
	public Object getValue(IStructuredSelection selection) {
		// Only the first element that is a resource or a Java element counts; other elements are
		// skipped, and null is returned when none match.
		for (Iterator sel = selection.iterator(); sel.hasNext();) {
			Object element = sel.next();
			if (element instanceof IResource) {
				return ((IResource) element).getProject().getName();
			}
			if (element instanceof IJavaElement) {
				return ((IJavaElement) element).getJavaProject().getProject()
						.getName();
			}
		}
		return null;
	}
}
