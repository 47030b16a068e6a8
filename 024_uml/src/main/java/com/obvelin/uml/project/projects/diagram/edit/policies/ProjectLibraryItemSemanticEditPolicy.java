/*
 * Semantic edit policy that creates libraries with CreateLibraryCommand and sends other element
 * types to the base policy.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.CreateLibraryCommand;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class ProjectLibraryItemSemanticEditPolicy extends ProjectsBaseItemSemanticEditPolicy {

	@Override
	protected Command getCreateElementCommand(CreateElementRequest req) {

		if (ProjectsElementTypes.libraryType == req.getElementType()) {
			// With no containment feature set, the new library is stored in the project's
			// libraries list; a feature already on the request is kept.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProjectsPackage.eINSTANCE.getProject_Libraries());
			}
			return getGEFWrapper(new CreateLibraryCommand(req));
		}
		return super.getCreateElementCommand(req);
	}
}
