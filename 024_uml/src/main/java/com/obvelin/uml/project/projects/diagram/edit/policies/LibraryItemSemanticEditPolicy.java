/*
 * Item edit policy for libraries: destroy requests go to LibraryItemDestroyCommand, which is given
 * this policy, and relationship requests pass unchanged to the base policy.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.LibraryItemDestroyCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class LibraryItemSemanticEditPolicy extends ProjectsBaseItemSemanticEditPolicy {

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getGEFWrapper(new LibraryItemDestroyCommand(this, req));
	}

	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return super.getCreateRelationshipCommand(req);
	}

}
