/*
 * Edit model factory that produces nothing: createEditModel always returns null, initDiagram
 * leaves the diagram as given, and createGraphicalEditModel throws UnsupportedOperationException.
 * Callers that add created models must handle a null result, as EnumerationEditPart5 does through
 * its instanceof tests.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullEditModelFactory3 implements EditModelFactory {
	
	private EditContext context;
	
	public NullEditModelFactory3(EditContext context) {
		this.context = context;
	}

	public SchemaEditModel createEditModel(IProject proj, Object sourceObject, GraphicalEditModel parentWidget) {
		return null;
	}
	
	public void initDiagram(IProject proj, DiagramEditModel emptyModel) {
		
	}
	
	public DefaultElementHolder createGraphicalEditModel(IProject project, GraphicalEditModel parentWidget, GraphicalEditModel initialSize, String name, Point position, Dimension size, GraphicalEditModel layoutComponent) {
	    throw new UnsupportedOperationException();
	}

}
