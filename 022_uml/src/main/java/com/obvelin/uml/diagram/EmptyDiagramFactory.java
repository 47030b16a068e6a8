/*
 * Edit model factory that produces nothing: createEditModel returns null, initDiagram does
 * nothing, and createUnsupportedNode throws.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class EmptyDiagramFactory implements EditModelFactory {
	private EditContext owner;

	public EmptyDiagramFactory(EditContext owner) {
		this.owner = owner;
	}

	public SchemaEditModel createEditModel(IProject project,
			Object boundObject, GraphicalEditModel container) {
		return null;
	}

	public void initDiagram(IProject project, DiagramEditModel editModel) {
	}

	public DefaultElementHolder createUnsupportedNode(IProject project,
			GraphicalEditModel graphModel, GraphicalEditModel containerEditModel,
			String label, Point position, Dimension size, GraphicalEditModel model) {
		// Callers must not request unsupported-node placeholders from this factory; every such
		// call fails with UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

}
