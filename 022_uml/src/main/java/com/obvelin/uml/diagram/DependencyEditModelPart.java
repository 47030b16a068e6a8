/*
 * Wraps a DependencyEditModel for editing by passing the model, a type given either as a string or
 * as an ENamedElement, the project and the edit context unchanged to WireConnectionPolicy.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class DependencyEditModelPart extends WireConnectionPolicy implements ElementEditMarker {
	public DependencyEditModelPart(DependencyEditModel model, String type, IProject project, EditContext context) {
		super(model, type, project, context);
	}

	public DependencyEditModelPart(DependencyEditModel model, ENamedElement type, IProject project,
			EditContext context) {
		super(model, type, project, context);
	}
}
