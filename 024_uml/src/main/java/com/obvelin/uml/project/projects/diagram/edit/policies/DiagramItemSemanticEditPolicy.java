/*
 * Semantic edit policy for the diagram: it answers requests to create a project and to duplicate
 * elements, and passes other create requests to the base policy.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.CreateProjectElementCommand;
import com.obvelin.uml.diagram.support.DuplicateElementsCommand;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

public class DiagramItemSemanticEditPolicy extends ProjectsBaseItemSemanticEditPolicy {

	@Override
	protected Command getCreateElementCommand(CreateElementRequest req) {

		// A project request that names no containment feature defaults to the diagram's projects
		// list; a feature the caller already set is left alone.
		if (ProjectsElementTypes.projectType == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProjectsPackage.eINSTANCE.getDiagram_Projects());
			}
			return getGEFWrapper(new CreateProjectElementCommand(req));
		}
		return super.getCreateElementCommand(req);
	}

	@Override
	protected Command getDuplicateCommand(DuplicateElementsRequest req) {
		// Duplication runs in the host edit part's transactional editing domain.
		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		return getGEFWrapper(new DuplicateElementsCommand(editingDomain, req));
	}
}
