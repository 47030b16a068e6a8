/*
 * Element creator bound to a state diagram edit model that also implements ModelExtension2. Its
 * two constructors forward to DiagramElementCreator, one naming the element by a string and one
 * passing an existing EPackage, each with the project and edit context.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

public class StateDiagramPackageModel extends DiagramElementCreator implements
		ModelExtension2 {

	public StateDiagramPackageModel(StateDiagramEditModel contextModel,
			String name, IProject project, EditContext diagramFactory) {
		super(contextModel, name, project, diagramFactory);
	}

	public StateDiagramPackageModel(StateDiagramEditModel contextModel,
			EPackage actualElement, IProject project,
			EditContext diagramFactory) {
		super(contextModel, actualElement, project, diagramFactory);
	}
}
