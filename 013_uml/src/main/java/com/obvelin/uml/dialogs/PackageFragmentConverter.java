/*
 * Converts dropped Java package fragments into the project's UML packages for a
 * SelectionDropCommand, adding each result to the given collection of changed elements. Any other
 * element converts to null. Its priority is 0, and it does nothing when the model changes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;

class PackageFragmentConverter implements DeleteOptions {
	
	final CommandFactory factory;
	private final IProject project;

	PackageFragmentConverter(CommandFactory factory, IProject project){
		this.factory=factory;
		
		this.project = project;
	}

	public Object convertToPackage(Object element, Collection changedElements) {
		if (element instanceof IPackageFragment) {
			org.eclipse.uml2.uml.Package findPackage = ProjectModelFacade.getPackageFor(project, (IPackageFragment) element);
			changedElements.add(findPackage);
			return findPackage;
		}
		return null;
	}

	public int getPriority() {
		return 0;
	}

	public void onModelChanged(IProgressMonitor monitor,ModuleEditModel model) {
	}
}
