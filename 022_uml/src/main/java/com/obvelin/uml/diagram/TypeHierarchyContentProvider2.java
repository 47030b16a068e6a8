/*
 * Feeds a JFace tree with Java type hierarchies. The constructor builds one JDT hierarchy for each
 * input type while a progress dialog is shown. The tree callbacks then read subtypes and
 * superclasses from those hierarchies. A single IType element is answered from the first hierarchy
 * only, while an IType[] element is paired index by index with the constructor's array. If
 * building fails, the exception is logged and the hierarchies not built stay null; queries treat a
 * null hierarchy as having no children or parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TypeHierarchyContentProvider2 implements ITreeContentProvider {

	/**
	 * Indexed like the constructor's types array. The whole field stays null if the array is
	 * rejected. If a build fails partway, every entry from the failing index on stays null.
	 */
	public ITypeHierarchy[] hierarchies;

	public TypeHierarchyContentProvider2(IType type) {
		this(new IType[] { type });
	}

	public TypeHierarchyContentProvider2(IType[] types) {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getActiveWorkbenchShell());
		try {
			int length = types.length;

			// An empty array throws here. The catch below logs the exception, so hierarchies stays
			// null and every query returns an empty array or null.
			if (types == null || length == 0)
				throw new IllegalArgumentException("null or empty array");

			hierarchies = new ITypeHierarchy[length];
			// Every hierarchy is scoped to the first type's Java project, even when later types
			// belong to other projects.
			IJavaProject javaProject = types[0].getJavaProject();
			dialog.open();
			IProgressMonitor progressMonitor = dialog.getProgressMonitor();
			for (int i = 0; i < types.length; i++) {
				IType type = types[i];
				hierarchies[i] = type.newTypeHierarchy(javaProject,
						progressMonitor);
			}
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			// Because the dialog is closed in finally, it does not stay open when a hierarchy
			// fails to build.
			dialog.close();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof IType)
			return hasHierarchy(0) ? hierarchies[0].getSubtypes((IType) element)
					: ArrayConstants.EMPTY_OBJECT_ARRAY;
		else if (element instanceof IType[]) {
			IType[] types = (IType[]) element;

			List list = new ArrayList();
			// For an IType[] element, types[i] is looked up in hierarchies[i]. For example, if the
			// constructor received [A, B] and the element is [A, B], the result is A's direct
			// subtypes followed by B's. Null entries are skipped.
			for (int i = 0; hierarchies != null && i < hierarchies.length; i++)
				if (hierarchies[i] != null)
					list.addAll(Arrays
						.asList(hierarchies[i].getSubtypes(types[i])));

			return list.toArray();
		} else
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		IType type = null;
		if (element instanceof IType)
			type = (IType) element;
		else if (element instanceof IType[]) {
			IType[] types = (IType[]) element;
			// Only a one-element array has a parent, because two or more types give no single type
			// to climb from.
			if (types.length != 1)
				return null;
			type = types[0];
		}
		// The superclass always comes from the first hierarchy; for a one-element array, that is
		// the array's own hierarchy.
		return hasHierarchy(0) ? hierarchies[0].getSuperclass(type) : null;
	}

	private boolean hasHierarchy(int i) {
		return hierarchies != null && i < hierarchies.length && hierarchies[i] != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Builds the full child list just to test its length, so every call costs a subtype
		// lookup.
		if (getChildren(element).length > 0)
			return true;
		else
			return false;
	}

	/**
	 * Method declared on IStructuredContentProvider.
	 */
	public Object[] getElements(Object inputElement) {
		// The roots are the children of the input. Passing the constructor's IType[] as viewer
		// input therefore lists the direct subtypes of each input type.
		return getChildren(inputElement);
	}

	/**
	 * @see IContentProvider#dispose
	 */
	public void dispose() {
	}

	/**
	 * @see IContentProvider#inputChanged
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
