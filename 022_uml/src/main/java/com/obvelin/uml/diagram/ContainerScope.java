/*
 * Collects the containers that a scope covers: the workspace root by default, or the given
 * projects, folders, or resources behind Java package fragments. getContainers hands them back as
 * an array.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragment;

public class ContainerScope {
	private Collection containers = new ArrayList();
	
	public ContainerScope() {
		containers.add(UMLPlugin.getWorkspace().getRoot());
	}
	
	public ContainerScope(IProject project) {
		containers.add(project);
	}
	
	public ContainerScope(IProject[] projects) {
		for (int i = 0; i < projects.length; i++) {
			containers.add(projects[i]);
		}
	}
	
	public ContainerScope(IFolder folder) {
		containers.add(folder);
	}
	
	public ContainerScope(IFolder[] folders) {
		for (int i = 0; i < folders.length; i++) {
			containers.add(folders[i]);
		}
	}
	
	/**
	 * If the resource lookup throws, the fragment is left out and the scope stays empty.
	 */
	public ContainerScope(IPackageFragment fragment) {
		try {
			containers.add((IContainer)fragment.getCorrespondingResource());
		} catch (Exception e) {
			;
		}
	}
	
	public ContainerScope(IPackageFragment[] fragments) {
		for (int i = 0; i < fragments.length; i++) {
			// A fragment whose lookup throws is skipped while the remaining fragments are still
			// added.
			try {
				containers.add((IContainer)fragments[i].getCorrespondingResource());
			} catch (Exception e) {
				;
			}
		}
	}
	
	public IContainer[] getContainers() {
		// Builds a new array on each call, in the order the constructor added the containers.
		return (IContainer[])containers.toArray(new IContainer[containers.size()]);
	}
}
