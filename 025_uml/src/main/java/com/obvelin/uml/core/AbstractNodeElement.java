/*
 * Base for explorer nodes that belong to a project and carry a bridge. Node identity rests only on
 * the project: equals and hashCode compare it, so two instances of different subclasses on the
 * same project are equal. getAdapter answers workbench, resource and contributor adapter requests,
 * and leaves the resource itself to subclasses through getResource.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IContributorResourceAdapter;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class AbstractNodeElement implements INodeElement {

	/**
	 * Shared adapter that resolves an element to its resource by casting it to INodeElement, so it
	 * accepts only INodeElement instances.
	 */
	public static IContributorResourceAdapter resourceAdapter = new IContributorResourceAdapter() {

		public IResource getAdaptedResource(IAdaptable element) {
			return ((INodeElement) element).getResource();
		}

	};

	private IProject project;
	private IBridge bridge;

	public AbstractNodeElement(IBridge bridge, IProject project) {
		this.bridge = bridge;
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractNodeElement)) {
			return false;
		} else {
			IProject project = ((AbstractNodeElement) obj).getProject();
			if (this.project == null && project == null)
				return true;
			return this.project != null && this.project.equals(project);
		}
	}

	@Override
	public int hashCode() {
		return project == null ? 0 : project.hashCode();
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		// Workbench adapter requests are answered with whatever the platform adapter manager
		// supplies for the project, not for this node.
		if (IWorkbenchAdapter.class == adapter) {
			return Platform.getAdapterManager().getAdapter(this.getProject(),
					adapter);
		}

		if (IContributorResourceAdapter.class == adapter) {
			return null;
		}

		if (IResource.class == adapter) {
			return getResource();
		}

		return null;
	}

	public IBridge getBridge() {
		return bridge;
	}

	public void setBridge(IBridge bridge) {
		this.bridge = bridge;
	}

}
