/*
 * An EditModelFactory that builds nothing. createEditModel and createWireEnd return null,
 * initDiagram leaves the diagram as it is, and createWire throws UnsupportedOperationException.
 * The constructor only stores the given EditContext.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EmptyEditModelFactory implements EditModelFactory {
	private EditContext context;

	public EmptyEditModelFactory(EditContext context) {
		this.context = context;
	}

	/**
	 * Callers get null here, so they must cope with no model being created.
	 */
	public SchemaEditModel createEditModel(IProject project, Object element, GraphicalEditModel parent) {
		return null;
	}

	public void initDiagram(IProject project, DiagramEditModel editModel) {
	}

	/**
	 * Returns null for every call, so there is never a wire end to attach.
	 */
	public WireEndEditModel createWireEnd() {
		return null;
	}

	/**
	 * Not supported by this factory.
	 */
	public DefaultElementHolder createWire(IProject project, GraphicalEditModel sourceModel, GraphicalEditModel targetModel, String defaultSuffix, Point location, Dimension size,
			GraphicalEditModel parentModel) {
		throw new UnsupportedOperationException();
	}
}
