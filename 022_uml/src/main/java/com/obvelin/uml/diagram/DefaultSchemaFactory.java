/*
 * Implements EditModelFactory for an EditContext owner without producing anything. Model creation
 * returns null, diagram initialization does nothing, and connection creation throws
 * UnsupportedOperationException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class DefaultSchemaFactory implements EditModelFactory {
	/**
	 * Context given at construction; it is read only in createEditModel.
	 */
	private EditContext owner;

	public DefaultSchemaFactory(EditContext owner) {
		this.owner = owner;
	}

	/**
	 * Always returns null after touching the owner's edit model factory, so callers must handle null.
	 */
	public SchemaEditModel createEditModel(IProject project,
			Object source, GraphicalEditModel parentEditModel) {
		owner.getEditModelFactory();
		return null;
	}

	public void initializeDiagram(IProject project, DiagramEditModel diagram) {
	}

	public DefaultElementHolder createConnection(IProject project,GraphicalEditModel source,
			GraphicalEditModel target, String type, Point sourceAnchor,
			Dimension targetAnchor, GraphicalEditModel parentEditModel) {
		// Every call fails, whatever the arguments.
		throw new UnsupportedOperationException();
	}

}
