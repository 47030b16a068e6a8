/*
 * Refreshes captured dependencies one package at a time. Fragments are either given directly or
 * collected lazily from a project's Java model. Each fragment is passed to the project's
 * dependency capture with the plugin's update option. When a monitor exists, progress counts one
 * unit per fragment and names the current fragment as a subtask.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class UpdateDependenciesJob extends GuardedCommand {

	private IProject project;
	private IPackageFragment[] fragments;

	public UpdateDependenciesJob(IProject project) {
		this.project = project;
	}

	public UpdateDependenciesJob(IPackageFragment[] fragments) {
		this.fragments = fragments;
	}

	public UpdateDependenciesJob(String name, IProject project) {
		super(name);
		this.project = project;
	}
	
	/**
	 * Keeps only fragments that are not read-only and caches the result in the field, so later
	 * calls reuse the same array.
	 */
	protected IPackageFragment[] getFragments() {
		if (fragments == null) {
			ArrayList al = new ArrayList();
			IJavaProject javaProject = JavaCore.create(project);
			try {
				// This local shadows the field only inside the try block; the assignment after the
				// block fills the field.
				IPackageFragment[] fragments = javaProject.getPackageFragments();
				for (int i = 0; i < fragments.length; i++) {
					IPackageFragment f = fragments[i];
					if (!f.isReadOnly()) {
						al.add(f);
					}
				}
			} catch (JavaModelException e) {
				// On a Java model error the failure is printed and nothing is cached, so a later call retries.
				e.printStackTrace();
				return new IPackageFragment[0];
			}
			fragments = new IPackageFragment[al.size()];
			al.toArray(fragments);
		}
		return fragments;
	}

	@Override
	protected void doExecute() {
		IProgressMonitor monitor = getProgressMonitor();
		IPackageFragment[] fragments = getFragments();
		// The monitor may be null, so every progress call is guarded.
		if (monitor != null) {
			monitor.beginTask(Messages.get(540), fragments.length); //$NON-NLS-1$
		}
		for (int i = 0; i < fragments.length; i++) {
			IPackageFragment f= fragments[i];
			if (monitor != null) {
				monitor.subTask(JavaModelHelper.getElementName(f));
			}
			ProjectModelFacade.getDependencyCapture(project).updateDependencies(f, UMLPlugin.dependencyUpdateOption);
			if (monitor != null) {
				monitor.worked(1);
			}
		}
	}

}
