/*
 * Builds a DependencyEditor for a dependency edit model, passing along the given id, the project
 * and the context this factory was constructed with.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.core.resources.IProject;

public class DependencyCreationFactory extends DiagramEditPartFactory3 {

	public DependencyCreationFactory(EditContext context) {
		super(context);
	}

	public NodeFigureHost createEditPart(DependencyEditModel model,
			String id, IProject project) {
		return new DependencyEditor(model, id, project, context);
	}

}
