/*
 * Binding between a module edit model and a UML element, whose Java element is the package
 * fragment it finds. When names are refreshed, a bound UML package also copies its own name into
 * the model's alias.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class PackageEditPart6 extends DependencyWireAdapter implements ModelElementHelper {

	public PackageEditPart6(ModuleEditModel model, String alias, IProject project, EditContext context) {
		super(model, alias, project, context);
	}

	@Override
	public Object getJavaElement() {
		return findPackageFragment();
	}

	public PackageEditPart6(ModuleEditModel model, NamedElement element, IProject project, EditContext context) {
		super(model, element, project, context);
	}

	@Override
	public void refreshNames(GraphicalEditModel model) {
		super.refreshNames(model);
		NamedElement element = (NamedElement) this.getElement();
		// Elements that are not UML packages leave the alias as the base refresh set it.
		if (UMLPackage.eINSTANCE.getPackage().isInstance(element)) {
			String str = element.getName();
			this.model.setAlias(str);
		}
	}
}
