package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Model;

/**
 * Provides UML use case diagram type.
 *
 */
public class UseCaseDiagram extends AbstractDiagram implements UseCaseDiagramSupport {
	/**
	 * Constructs a diagram with given edit model name.
	 */
	public UseCaseDiagram(UseCaseDiagramEditModel editModel, String name,
			IProject project, EditContext context) {
		// Both constructors only delegate; the edit model type limits them to use case diagrams.
		super(editModel, name, project, context);
	}

	/**
	 * Constructs a diagram with given edit model from UML model.
	 */
	public UseCaseDiagram(UseCaseDiagramEditModel editModel, Model umlModel,
			IProject project, EditContext context) {
		super(editModel, umlModel, project, context);
	}

}
