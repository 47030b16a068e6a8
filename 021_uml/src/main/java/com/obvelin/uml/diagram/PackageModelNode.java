/*
 * A frame edit part for a module edit model. It exposes its diagram element as its content. After
 * the inherited update, it copies the UML package's name into the edit model's package name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class PackageModelNode extends AbstractFrameEditPart implements EditModelBase3 {
	public PackageModelNode(ModuleEditModel parentModel, String name, IProject project, EditContext context) {
		super(parentModel, name, project, context);
	}

	@Override
	public Object getContent() {
		return getDiagramElement();
	}

	public PackageModelNode(ModuleEditModel parentModel, NamedElement namedElement, IProject project,
			EditContext context) {
		super(parentModel, namedElement, project, context);
	}

	@Override
	public void updateFromModel(GraphicalEditModel srcEditModel) {
		super.updateFromModel(srcEditModel);
		NamedElement namedElement = (NamedElement) getModelElement();
		// Only UML packages update the name; for any other named element the package name is left
		// unchanged.
		if (UMLPackage.eINSTANCE.getPackage().isInstance(namedElement)) {
			String modelName = namedElement.getName();
			editModel.setPackageName(modelName);
		}
	}

}
