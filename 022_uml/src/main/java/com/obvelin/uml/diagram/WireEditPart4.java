/*
 * Wire edit part that adds nothing to DependencyBaseEditPart. Its two constructors forward either
 * a name or a UML element, together with the project and edit context, to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class WireEditPart4 extends DependencyBaseEditPart {

	public WireEditPart4(WireEditModel model, String name,
			IProject project, EditContext context) {
		super(model, name, project, context);
	}
	
	public WireEditPart4(WireEditModel model, Element element,
			IProject project, EditContext context) {
		super(model, element, project, context);
	}
	
}
