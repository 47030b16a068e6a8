/*
 * Implements EditModelFactory without producing anything: edit-model and wire-end creation return
 * null, initialization does nothing, and node creation throws UnsupportedOperationException. The
 * EditContext given to the constructor is only stored.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullDiagramEditFactory implements EditModelFactory {

	private EditContext source;

	public NullDiagramEditFactory(EditContext source) {
		this.source = source;
	}

	public SchemaEditModel createEditModel(IProject project, Object out,
			GraphicalEditModel emodel) {
		return null;
	}

	/**
	 * Callers must not request nodes from this factory, because unlike the other creators it fails
	 * instead of returning null.
	 */
	public DefaultElementHolder createNode(IProject project, GraphicalEditModel emodel, GraphicalEditModel semodel, String name,
			Point location, Dimension size, GraphicalEditModel propertiesSource) {
		throw new UnsupportedOperationException();
	}

	public WireEndEditModel createWireEndEditModel() {
		return null;
	}

	public void initialize(IProject project, DiagramEditModel emodel) {
	}



}
