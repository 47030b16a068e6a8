/*
 * Implements EditModelFactory by returning null from both model-creating methods, doing nothing in
 * prepareDiagram and throwing UnsupportedOperationException from createNode. Callers that use this
 * factory must handle the null results and must not ask it to create nodes. The EditContext passed
 * to the constructor is kept in a field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EditModelFactory3 implements EditModelFactory {

	private EditContext context;

	public EditModelFactory3(EditContext context) {
		super();
		this.context = context;
	}

	public SchemaEditModel createEditModel(IProject project,
			Object element, GraphicalEditModel ownerModel) {
		return null;
	}

	public WireEndEditModel createWireEndEditModel() {
		return null;
	}

	public void prepareDiagram(IProject project,
			DiagramEditModel diagramEditModel) {

	}

	public DefaultElementHolder createNode(IProject project,
			GraphicalEditModel parent, GraphicalEditModel ownerModel, String preferedID,
			Point diagramLoc, Dimension size, GraphicalEditModel reuseNodeModel) {
		throw new UnsupportedOperationException();
	}

}
