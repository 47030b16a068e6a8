/*
 * Supplies a tree viewer with a Java type's supertypes, taken from one type hierarchy computed in
 * the constructor under a progress dialog. Each node's children are the hierarchy's supertypes of
 * that node, and the input's own supertypes form the root elements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SupertypeTreeContentProvider implements ITreeContentProvider {

	public ITypeHierarchy hierarchy;

	public SupertypeTreeContentProvider(IType type) {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getActiveShell());
		// Any failure while building the hierarchy is logged and leaves hierarchy null, after
		// which every node has no children; the dialog is closed in both cases.
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			hierarchy = type.newTypeHierarchy(type.getJavaProject(), monitor);

		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	public Object[] getChildren(Object parentElement) {
		IType type = (IType) parentElement;
		if (hierarchy == null) {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
		return hierarchy.getSupertypes(type);
	}

	/**
	 * Always null, because the provider keeps no links back to parents.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
