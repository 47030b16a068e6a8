package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Package part for use case diagrams. Both constructors pass their arguments to
 * ModelDiagramEditPart unchanged.
 */
public class PackageEditPart extends ModelDiagramEditPart implements ActionExtension {

	public PackageEditPart(UseCaseDiagramEditModel parentModel, String name,
			IProject project, EditContext diagramContext) {
		super(parentModel, name, project, diagramContext);
	}
	public PackageEditPart(UseCaseDiagramEditModel parentModel, org.eclipse.uml2.uml.Package model,
			IProject project, EditContext diagramContext) {
		super(parentModel, model, project, diagramContext);
	}
}
