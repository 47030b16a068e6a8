/*
 * Base GMF edit helper for the projects diagram. getInsteadCommand merges a command passed in the
 * request under EDIT_POLICY_COMMAND with the superclass's instead command. The create,
 * create-relationship and destroy hooks return null, so this helper adds no command for those
 * requests. getConfigureCommand picks a command by the type of the element being configured:
 * Project, Dependency or Extension.
 */
package com.obvelin.uml.project.projects.diagram.edit.helpers;

import com.obvelin.uml.diagram.ExtensionNameCommand;
import com.obvelin.uml.diagram.support.UpdateDependencyCommand;
import com.obvelin.uml.diagram.support.UpdateProjectCommand;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class ProjectsBaseEditHelper extends AbstractEditHelper {

	/**
	 * Request parameter key under which an edit policy passes a command to run ahead of the
	 * helper's own instead command.
	 */
	public static final String EDIT_POLICY_COMMAND = "edit policy command";

	protected ICommand getInsteadCommand(IEditCommandRequest req) {

		ICommand adviceFirst = (ICommand) req.getParameter(EDIT_POLICY_COMMAND);
		// The parameter is cleared before the superclass is asked, so the passed command is taken
		// from the request once and not picked up again.
		req.setParameter(EDIT_POLICY_COMMAND, null);

		ICommand baseCommand = super.getInsteadCommand(req);

		// Both null gives null, one null gives the other, and both present gives a composite that
		// runs the passed command first.
		if (adviceFirst == null)
			return baseCommand;
		if (baseCommand == null)
			return adviceFirst;

		CompositeCommand composite = new CompositeCommand(null);
		composite.add(adviceFirst);
		composite.add(baseCommand);

		return composite;
	}

	protected ICommand getCreateCommand(CreateElementRequest req) {
		return null;
	}

	protected ICommand getCreateRelationshipCommand(
			CreateRelationshipRequest req) {
		return null;
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return null;
	}

	protected ICommand getDestroyReferenceCommand(DestroyReferenceRequest req) {
		return null;
	}

	/**
	 * A Project gets an UpdateProjectCommand and a Dependency an UpdateDependencyCommand, each
	 * given the request's parameter map. An Extension gets an ExtensionNameCommand with no
	 * parameters. Any other element, including null, gets no configure command.
	 */
	protected ICommand getConfigureCommand(ConfigureRequest req) {

		EObject element = req.getElementToConfigure();
		TransactionalEditingDomain editingDomain = req.getEditingDomain();

		if (element instanceof Project) {

			UpdateProjectCommand c = new UpdateProjectCommand(editingDomain,
					"Configure");
			Map params = req.getParameters();
			c.setProject(((Project) element));
			c.setParameters(params);
			return c;

		} else if (element instanceof Dependency) {

			UpdateDependencyCommand c = new UpdateDependencyCommand(
					editingDomain, "Configure");
			Map params = req.getParameters();
			c.setDependency(((Dependency) element));
			c.setOptions(params);
			return c;

		} else if (element instanceof Extension) {

			ExtensionNameCommand c = new ExtensionNameCommand(
					editingDomain, "Configure");
			c.setExtension(((Extension) element));
			return c;

		}

		return null;
	}

}
