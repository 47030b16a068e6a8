/*
 * Edit policy for dependency links: a destroy request is answered with the standard GMF
 * DestroyElementCommand, wrapped through getGEFWrapper.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DependencyItemSemanticEditPolicy extends
		ProjectsBaseItemSemanticEditPolicy {

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getGEFWrapper(new DestroyElementCommand(req));
	}

}
