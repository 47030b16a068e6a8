package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Model side of a whole diagram (object, deployment, component, robustness, activity, state, class
 * and interaction diagrams): the diagram edit model bound to its UML element.
 */
public class ModelDiagramEditPart extends DependencyWireAdapter implements StereotypeHelperMarker {

	public ModelDiagramEditPart(DiagramEditModel model, String name, IProject project, EditContext context) {
		super(model, name, project, context);
	}

	public ModelDiagramEditPart(DiagramEditModel model, Element element, IProject project, EditContext context) {
		super(model, element, project, context);
	}
}
