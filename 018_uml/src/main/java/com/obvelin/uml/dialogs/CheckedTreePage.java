package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectFilter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup;

/**
 * The checked unit tree of JavaElementSelectionPage (projects, source folders and packages, the
 * compilation units of a package in the list) over the workspace's open Java projects, whether or
 * not they are UML projects yet. Subclasses supply the tree's content provider.
 */
abstract class CheckedTreePage extends JavaElementSelectionPage {

	public CheckedTreePage(String title, IStructuredSelection selection) {
		super(title, selection);
	}

	protected abstract JavaTreeContentProvider createContentProvider();

	@Override
	public ITreeContentProvider getTreeContentProvider() {
		return createContentProvider();
	}

	/**
	 * Valid once createControl has built the tree.
	 */
	public ResourceTreeAndListGroup getCheckboxViewer() {
		return getResourceGroup();
	}

	@Override
	public ProjectFilter createProjectFilter() {
		return new ProjectFilter() {
			@Override
			public boolean accepts(IProject project) {
				try {
					return project.isOpen() && project.hasNature(JavaCore.NATURE_ID);
				} catch (CoreException e) {
					return false;
				}
			}
		};
	}
}
