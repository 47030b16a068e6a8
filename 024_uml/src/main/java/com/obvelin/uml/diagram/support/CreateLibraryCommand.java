package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a Library in a project's libraries list. The request's container may be the notation view, whose
 * element is then the Project to edit.
 */
public class CreateLibraryCommand extends CreateElementCommand {

	public CreateLibraryCommand(CreateElementRequest req) {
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
		return ProjectsPackage.eINSTANCE.getProject();
	}
}
