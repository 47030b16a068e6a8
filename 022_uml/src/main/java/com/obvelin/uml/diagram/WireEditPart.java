/*
 * Wire connection edit part that adds no behaviour of its own. Both constructors pass the wire
 * model, project and context to AbstractWireEditPart, one with a name and one with a UML element.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class WireEditPart extends AbstractWireEditPart implements
		InterfaceConnectionView {

	public WireEditPart(WireEditModel model, String name, IProject project,
			EditContext diagramContext) {
		super(model, name, project, diagramContext);
	}

	public WireEditPart(WireEditModel model, Element element,
			IProject project, EditContext diagramContext) {
		super(model, element, project, diagramContext);
	}

}
