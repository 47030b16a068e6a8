/*
 * Supplies a tree of a project's classpath: the project's raw entries at the top, container
 * entries expanding into their own entries, and plugin names from the owning resolver listing
 * their library paths. Entries whose path the resolver maps to a plugin library are hidden here,
 * so each such jar appears only under its plugin name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.pde.internal.core.PDECore;

final class ClasspathContentProvider extends TreeContentProvider {
	private IJavaProject project;
	final PluginClasspathResolver owner;

	ClasspathContentProvider(PluginClasspathResolver pluginClasspathResolver) {
		this.owner = pluginClasspathResolver;
	}

	/**
	 * Input that is not a Java project leaves the previous project in place.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof IJavaProject) {
			project = (IJavaProject) newInput;
		}
	}

	public Object[] getChildren(Object parentElement) {
		if (project == null) {
			return PluginClasspathResolver.EMPTY_ELEMENTS;
		}
		// Compared by identity, so only the exact input object expands into raw entries.
		if (parentElement == project) {
			try {
				List list = filterEntries(project.getRawClasspath());
				return list.toArray();
			} catch (JavaModelException e) {
				// After a logged failure, control falls through to the empty result at the end.
				Log.logException(e);
			}
		}

		else if (parentElement instanceof IClasspathEntry) {
			IClasspathEntry entry = (IClasspathEntry) parentElement;

			if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
				try {
					IClasspathContainer container = JavaCore.getClasspathContainer(entry.getPath(), project);
					if (container == null) {
						return PluginClasspathResolver.EMPTY_ELEMENTS;
					}
					IClasspathEntry[] entries = container.getClasspathEntries();
					List list = filterEntries(entries);
					// Only the required-plugins container also lists the resolver's plugin names,
					// which getChildren then expands through the String branch.
					if (PDECore.REQUIRED_PLUGINS_CONTAINER_PATH.equals(entry.getPath())) {
						list.addAll(owner.libraryPaths.keySet());
					}
					return list.toArray();
				} catch (JavaModelException e) {
					Log.logException(e);
				}
			}
		} else if (parentElement instanceof String) {
			// key = plugin name, value = its library paths
			List list = (List) owner.libraryPaths.get(parentElement);
			if (list != null) {
				return list.toArray();
			}
		}

		return PluginClasspathResolver.EMPTY_ELEMENTS;
	}

	private List filterEntries(IClasspathEntry[] entries) {
		List list = new ArrayList();
		for (int j = 0; j < entries.length; j++) {
			IClasspathEntry entry = entries[j];

			// skip source folders
			if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				continue;
			}

			// Entries already mapped to a plugin library, and the entry whose path is the literal
			// container id, are left out.
			if (owner.pathToLibrary.containsKey(entry.getPath()) || entry.getPath().toString().equals("com.obvelin.uml.CONTAINER")) { //$NON-NLS-1$
				continue;
			}
			list.add(entry);
		}
		return list;
	}

	/**
	 * Returning null means the viewer cannot walk up from an element.
	 */
	public Object getParent(Object element) {
		return null;
	}
}
