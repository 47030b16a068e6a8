/*
 * Edit part for a diagram element backed by a UML NamedElement. Editing additionally requires that
 * the file holding the model's resource is not read-only. The Java counterpart is found through
 * UMLJavaBridge.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class NamedElementEditPart extends PackageEditPart6 implements
		StereotypeHelperMarker {

	public NamedElementEditPart(DiagramEditModel model, String name,
			IProject project, EditContext context) {
		super(model, name, project, context);
	}

	public NamedElementEditPart(DiagramEditModel model, NamedElement element,
			IProject project, EditContext context) {
		super(model, element, project, context);
	}

	public boolean canEdit() {
		// The file check runs only when the superclass already allows editing.
		if (super.canEdit()) {
			return !EclipseUtils.isReadOnly(ResourceUtil
					.getFile(model.eResource()));
		}
		return false;
	}

	public Object getJavaElement() {
		// Null when no element is bound.
		if (element == null) {
			return null;
		}
		return UMLJavaBridge.findJavaMember(getProject(),
				(NamedElement) element);
	}
}
