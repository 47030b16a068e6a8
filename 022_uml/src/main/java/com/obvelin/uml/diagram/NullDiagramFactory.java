/*
 * An EditModelFactory that builds nothing. createElement always throws
 * UnsupportedOperationException, initializeDiagram does nothing, and both createEditModel and
 * createWireEnd return null to their callers.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullDiagramFactory implements EditModelFactory {
	private EditContext factory;

	public NullDiagramFactory(EditContext diagramfactory) {
		factory = diagramfactory;
	}

	public DefaultElementHolder createElement(IProject project,
			GraphicalEditModel parent, GraphicalEditModel source,
			String keyword, Point point, Dimension dimension,
			GraphicalEditModel target) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Empty, so a diagram passed in keeps whatever contents it already has.
	 */
	public void initializeDiagram(IProject project, DiagramEditModel parent) {
	}

	public SchemaEditModel createEditModel(IProject project, Object object,
			GraphicalEditModel parent) {
		return null;
	}

	public WireEndEditModel createWireEnd() {
		return null;
	}
}
