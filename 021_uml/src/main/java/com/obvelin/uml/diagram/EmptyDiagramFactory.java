/*
 * Diagram element factory that creates nothing. Schema and wire-end requests return null, diagram
 * preparation does nothing, and connection requests throw UnsupportedOperationException. Callers
 * must therefore cope with null models and must not ask this factory for connections.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EmptyDiagramFactory implements DiagramElementFactory2 {

	private EditContext factory;
	
	public EmptyDiagramFactory(EditContext factory){
		this.factory = factory;
	}
	
	/**
	 * @see DiagramElementFactory2#createSchemaEditModel(IProject, Object, GraphicalEditModel)
	 */
	public SchemaEditModel createSchemaEditModel(IProject project, Object element, GraphicalEditModel parent) {
		// Null for every project, element and parent, so no schema model is ever produced.
		return null;
	}

	/**
	 * @see DiagramElementFactory2#createWireEnd()
	 */
	public WireEndEditModel createWireEnd() {
		// Always null, so callers get no wire end from this factory.
		return null;
	}

	/**
	 * @see DiagramElementFactory2#prepareDiagram(IProject, DiagramEditModel)
	 */
	public void prepareDiagram(IProject project, DiagramEditModel diagram) {
	}

	/**
	 * @see DiagramElementFactory2#createConnection(IProject, GraphicalEditModel, GraphicalEditModel, String, Point, Dimension, GraphicalEditModel)
	 */
	public ConnectionModel2 createConnection(IProject project, GraphicalEditModel source, GraphicalEditModel target,
			String connectionType, Point point, Dimension dimension, GraphicalEditModel graphicalModel) {
		// Unlike the other methods, this throws instead of returning null, whatever the source,
		// target or connection type.
		throw new UnsupportedOperationException();
	}

}
