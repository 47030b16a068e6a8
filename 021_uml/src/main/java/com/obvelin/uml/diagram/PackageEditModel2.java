/*
 * An edit model for a package element in a module: whenever a child model is added, the name of
 * its EPackage element, if the element is one, is passed to editModel as the package name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;

public class PackageEditModel2 extends ActorEditPartBase implements EditModelBase3 {
	public PackageEditModel2(ModuleEditModel parent, String typeName, IProject project,
			EditContext ele) {
		super(parent, typeName, project, ele);
	}

	public PackageEditModel2(ModuleEditModel parent, ENamedElement element, IProject project,
			EditContext ele) {
		super(parent, element, project, ele);
	}
	
	public void onModelAdded(GraphicalEditModel graphicalEditModel) {
		super.onModelAdded(graphicalEditModel);
		// getElement must return an ENamedElement or null, or this cast throws; for null or any
		// non-EPackage element the package name is left unchanged.
		ENamedElement named = (ENamedElement)getElement();
		if (named instanceof EPackage) {
			String fullName = named.getName();
			editModel.setPackageName(fullName);
		}
	}
}
