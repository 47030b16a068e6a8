/*
 * Placeholder element factory. prepareDiagram does nothing, the schema and wire-end creators
 * return null, and creating a connection throws. A caller must allow for null models from it.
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
 * A DiagramElementFactory2 that creates no models.
 */
public class NullModelFactory implements DiagramElementFactory2 {
	private EditContext context;

	public NullModelFactory(EditContext context) {
		super();
		this.context = context;
	}

	public SchemaEditModel createSchemaEditModel(IProject project, Object sourceObject, GraphicalEditModel targetParent) {
		return null;
	}

	public WireEndEditModel createWireEnd() {
		return null;
	}

	public void prepareDiagram(IProject project, DiagramEditModel diagram) {
	}

	/**
	 * Connections cannot be made through this factory, so any call throws
	 * UnsupportedOperationException.
	 */
	public ConnectionModel2 createConnection(IProject project, GraphicalEditModel sourceEO, GraphicalEditModel owner,
			String title, Point location, Dimension size, GraphicalEditModel target) {
		throw new UnsupportedOperationException();
	}

}
