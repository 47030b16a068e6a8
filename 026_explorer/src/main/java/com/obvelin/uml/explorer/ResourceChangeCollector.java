/*
 * Listens for workspace resource changes, walks each delta, and groups the changed files by
 * project before passing the map to the navigator in one call. Visiting fills the shared
 * projectResources map, so resourceChanged holds its lock for the whole visit-and-report sequence.
 * A project whose entry is null was in the delta but had no included file collected under it.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.obvelin.tools.modeling.project.ProjectManager;

/**
 * Collects changed files per project and passes them to the navigator.
 */
public class ResourceChangeCollector implements IResourceChangeListener, IResourceDeltaVisitor {
	
	final AbstractModelNavigator view;

	protected ResourceChangeCollector(AbstractModelNavigator view) {
		this.view = view;
		projectResources = new HashMap();
	}

	protected Map projectResources;

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null) {
				synchronized (projectResources) {
					delta.accept(this);
					if (!projectResources.isEmpty()) {
						view.handleProjectChanges(projectResources);
						// Clearing after the handoff keeps one event's changes out of the next,
						// and because the map is reused the navigator must not keep a reference to
						// it.
						projectResources.clear();
					}
				}
			}
		} catch (CoreException e) {
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) {
		if (delta == null) {
			return false;
		}
		IResource resource = delta.getResource();
		IProject project = resource.getProject();
		switch (resource.getType()) {
			case IResource.ROOT:
				// Returning true descends into children; files return false because they have
				// none.
				return true;
			case IResource.FILE: {
					Collection resources = (Collection) projectResources.get(project);
					ProjectManager root = (ProjectManager) view.rootsByName.get(project.getName());
					// Files excluded by the project's filter are skipped, and a project with no
					// known root is not filtered.
					if (root != null && !root.getFilter().isIncluded(resource)) {
						return false;
					}
					if (resources == null) {
						resources = new ArrayList();
						projectResources.put(project, resources);
					}
					resources.add(resource);
					return false;
				}
			case IResource.PROJECT:
				// The project is recorded even before any file is found; files visited beneath it
				// replace this null with a list.
				projectResources.put(project, null);
				return true;
			case IResource.FOLDER:
				return true;
		}
		return false;
	}
}
