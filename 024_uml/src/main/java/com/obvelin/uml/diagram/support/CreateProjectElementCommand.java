package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a Project in the diagram's projects list. The request's container may be the notation view, whose
 * element is then the Diagram to edit.
 */
public class CreateProjectElementCommand extends CreateElementCommand {

	public CreateProjectElementCommand(CreateElementRequest req) {
		super(req);
	}

	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	protected EClass getEClassToEdit() {
		return ProjectsPackage.eINSTANCE.getDiagram();
	}
}
