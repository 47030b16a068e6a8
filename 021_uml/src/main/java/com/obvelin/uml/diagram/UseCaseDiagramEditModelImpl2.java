package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Diagram part for a use case diagram edit model, created either from a name
 * or from a package of a project.
 */
public class UseCaseDiagramEditModelImpl2 extends GenericDiagramEditPart
		implements EditPolicyMarker {

	/**
	 * Constructor.
	 */
	public UseCaseDiagramEditModelImpl2(UseCaseDiagramEditModel model, String name,
			IProject project, EditContext editContext) {
		// Builds the diagram part from a diagram name, passing all arguments unchanged to the
		// superclass.
		super(model, name, project, editContext);
	}

	/**
	 * Constructor.
	 */
	public UseCaseDiagramEditModelImpl2(UseCaseDiagramEditModel model, EPackage modelPackage,
			IProject project, EditContext editContext) {
		// Builds the diagram part from a model package, passing all arguments unchanged to the
		// superclass.
		super(model, modelPackage, project, editContext);
	}
}
