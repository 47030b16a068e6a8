/*
 * Semantic edit policy for a project. Destroy requests go to ProjectItemDestroyCommand.
 * Relationship requests for dependencies and extensions are split by whether the request has a
 * target yet. Without a target, each type returns its own command built from this policy. With a
 * target, the source must be a Project and a containing project must be found, or the request gets
 * an unexecutable command.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.ProjectItemDestroyCommand;
import com.obvelin.uml.diagram.support.ProjectItemBaseCommand;
import com.obvelin.uml.diagram.support.ProjectDependencyCreateCommand;
import com.obvelin.uml.diagram.support.ProjectItemAuxCommand;
import com.obvelin.uml.diagram.support.ProjectExtensionCreateCommand;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class ProjectItemSemanticEditPolicy extends ProjectsBaseItemSemanticEditPolicy {

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return getGEFWrapper(new ProjectItemDestroyCommand(this, req));
	}

	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProjectsElementTypes.dependencyType == req.getElementType()) {
			return req.getTarget() == null ? getCreateCommandWithoutTarget(req) : getCreateCommandWithTarget(req);
		}
		if (ProjectsElementTypes.extensionType == req.getElementType()) {
			return req.getTarget() == null ? getCreateReverseCommandWithoutTarget(req) : getCreateReverseCommandWithTarget(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	protected Command getCreateCommandWithoutTarget(CreateRelationshipRequest req) {
		return new ProjectItemBaseCommand(this);
	}

	/**
	 * The container is the project that getRelationshipContainer finds from the source, for the
	 * Project class and the request's element type, and it is handed to the create command. A
	 * source that is not a Project, or no container found, yields UnexecutableCommand.
	 */
	protected Command getCreateCommandWithTarget(CreateRelationshipRequest req) {
		if (!(req.getSource() instanceof Project)) {
			return UnexecutableCommand.INSTANCE;
		}
		Project target = (Project) getRelationshipContainer(req.getSource(), ProjectsPackage.eINSTANCE
				.getProject(), req.getElementType());
		if (target == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The new dependency goes into the project's dependencies list unless the request already
		// names a containment feature.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(ProjectsPackage.eINSTANCE.getProject_Dependencies());
		}
		return getGEFWrapper(new ProjectDependencyCreateCommand(this, req, target));
	}

	protected Command getCreateReverseCommandWithoutTarget(CreateRelationshipRequest req) {
		return new ProjectItemAuxCommand(this);
	}

	/**
	 * Mirrors getCreateCommandWithTarget for extensions: the containment feature defaults to the
	 * project's extensions list, and ProjectExtensionCreateCommand builds the link.
	 */
	protected Command getCreateReverseCommandWithTarget(CreateRelationshipRequest req) {
		if (!(req.getSource() instanceof Project)) {
			return UnexecutableCommand.INSTANCE;
		}
		Project target = (Project) getRelationshipContainer(req.getSource(), ProjectsPackage.eINSTANCE
				.getProject(), req.getElementType());
		if (target == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(ProjectsPackage.eINSTANCE.getProject_Extensions());
		}
		return getGEFWrapper(new ProjectExtensionCreateCommand(this, req, target));
	}
}
