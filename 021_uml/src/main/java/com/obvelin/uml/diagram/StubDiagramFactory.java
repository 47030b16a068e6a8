/*
 * A diagram element factory that creates nothing. Schema models come back null, diagram
 * preparation does nothing, and connection creation throws UnsupportedOperationException, so
 * callers cannot use it to create connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class StubDiagramFactory implements DiagramElementFactory2 {

	private EditContext context;

	public StubDiagramFactory(EditContext context) {
		this.context = context;
	}

	public SchemaEditModel createSchemaEditModel(IProject project, Object element, GraphicalEditModel parent) {
		return null;
	}

	public void prepareDiagram(IProject project, DiagramEditModel diagram) {
		
	}

	/**
	 * Every attempt to create a connection fails, whatever the arguments.
	 */
	public ConnectionModel2 createConnection(IProject project, GraphicalEditModel source, GraphicalEditModel target, String type, Point location, Dimension size, GraphicalEditModel parent) {
		throw new UnsupportedOperationException();
	}

}
