/*
 * Placeholder diagram element factory: schema models and wire ends come back as null, diagram
 * preparation does nothing, and asking for a connection throws UnsupportedOperationException, so
 * callers must check results or avoid connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Element factory that creates nothing.
 */
public class NullWireFactory implements DiagramElementFactory2 {

	private EditContext factory;

	public NullWireFactory(EditContext factory) {
		this.factory = factory;
	}

	/**
	 * Callers get null regardless of project, data or parent.
	 */
	public SchemaEditModel createSchemaEditModel(IProject project, Object data, GraphicalEditModel parent) {
		return null;
	}

	public WireEndEditModel createWireEnd() {
		return null;
	}

	public void prepareDiagram(IProject project, DiagramEditModel model) {
	}

	/**
	 * Unlike the other methods, which return null quietly, connection creation fails loudly.
	 */
	public ConnectionModel2 createConnection(IProject project, GraphicalEditModel source, GraphicalEditModel target,
			String name, Point location, Dimension size, GraphicalEditModel parent) {
		throw new UnsupportedOperationException();
	}

}
