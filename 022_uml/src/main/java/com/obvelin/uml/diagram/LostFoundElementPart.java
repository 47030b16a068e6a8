/*
 * Dependency-wire adapter for lost-and-found edit models, built with either a label or a remote
 * NamedElement. Its accepts method returns true for any new edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class LostFoundElementPart extends DependencyWireAdapter implements
		LostFoundEditPolicy {
	public LostFoundElementPart(LostFoundEditModel editModel, String label,
			IProject project, EditContext context) {
		super(editModel, label, project, context);
	}

	public LostFoundElementPart(LostFoundEditModel editModel,
			NamedElement remoteElement, IProject project, EditContext context) {
		super(editModel, remoteElement, project, context);
	}

	@Override
	public boolean accepts(GraphicalEditModel newEditModel) {
		return true;
	}
}
