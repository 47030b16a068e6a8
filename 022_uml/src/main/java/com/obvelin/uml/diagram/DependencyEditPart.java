/*
 * Dependency edit part offering constructors from a plain name or from a UML named element. Both
 * overrides go through isValidName, which returns true for any arguments, so canCreateFrom accepts
 * every source and clearState changes nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyEditPart extends DependencyBaseEditPart implements ElementEditMarker {

	public DependencyEditPart(DependencyEditModel dependencyEditModel,
			String name, IProject project, EditContext context) {
		super(dependencyEditModel, name, project, context);
	}

	public DependencyEditPart(DependencyEditModel dependencyEditModel,
			NamedElement umlElement, IProject project, EditContext context) {
		super(dependencyEditModel, umlElement, project, context);
	}

	private boolean isValidName(String modelId, String newLabel) {
		return true;
	}

	@Override
	public void clearState() {
		isValidName((String) null, (String) null);
	}

	@Override
	public boolean canCreateFrom(GraphicalEditModel source) {
		return isValidName((String) null, (String) null);
	}
}
