/*
 * Overrides only createDependency, so dependency models become DependencyEditPart instances built
 * with the context held by the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.core.resources.IProject;

public class DependencyCommandFactory extends UmlEditPartFactory {

	public DependencyCommandFactory(EditContext context) {
		super(context);
	}

	@Override
	public ElementEditMarker createDependency(DependencyEditModel model, String type, IProject project) {
		return new DependencyEditPart(model, type, project, context);
	}


}
