/*
 * DiagramElementFactory2 that builds nothing. Both edit model factories return null,
 * prepareDiagram leaves the diagram unchanged, and createConnection always throws
 * UnsupportedOperationException.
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
 * A very simple NullWireEndProvider implementation
 */
public class NullWireEndProvider implements DiagramElementFactory2 {
	
	private EditContext owner;
	
	public NullWireEndProvider(EditContext context){
		this.owner = context;
	}
	
	public SchemaEditModel createSchemaEditModel(IProject project,
			Object type, GraphicalEditModel parent) {
		// Callers get null here and from createWireEndEditModel, so they must handle a missing
		// model.
		return null;
	}

	public WireEndEditModel createWireEndEditModel() {
		return null;
	}

	public void prepareDiagram(IProject proj, DiagramEditModel diagram) {
		
	}

	/**
	 * Every call fails, so callers must not request connections from this provider.
	 */
	public ConnectionModel2 createConnection(IProject project,
			GraphicalEditModel model, GraphicalEditModel source,
			String string, Point location, Dimension size,
			GraphicalEditModel model1) {
		throw new UnsupportedOperationException();
	}

}
