/*
 * Dependency edit part for use case generalization models that places no limit on creation:
 * canCreateFrom returns true for any target.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.core.resources.IProject;

public class UseCaseGeneralizationPolicy extends DependencyBaseEditPart
		implements ModelExtension {

	public UseCaseGeneralizationPolicy(UseCaseGeneralizationEditModel model,
			String filePath, IProject project, EditContext context) {
		super(model, filePath, project, context);
	}

	@Override
	public boolean canCreateFrom(GraphicalEditModel target) {
		return true;
	}
}
