/*
 * Edit model factory that creates nothing. createEditModel and createWireEnd return null,
 * initDiagram does nothing and createWire throws UnsupportedOperationException. Callers must
 * handle null results and must not ask it for wires. The edit context is only stored.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullEditModelFactory2 implements EditModelFactory {

	private EditContext owner;

	public NullEditModelFactory2(EditContext modifyContext) {
		this.owner = modifyContext;
	}

	public SchemaEditModel createEditModel(IProject project,
			Object umlElementType, GraphicalEditModel container) {
		return null;
	}

	/**
	 * Unlike the other methods, wire requests are refused with an exception instead of null.
	 */
	public DefaultElementHolder createWire(IProject project, GraphicalEditModel linkModel,
			GraphicalEditModel linkModel2, String type, Point location,
			Dimension size, GraphicalEditModel container) {
		throw new UnsupportedOperationException();
	}

	public WireEndEditModel createWireEnd() {
		return null;
	}

	public void initDiagram(IProject project, DiagramEditModel diagram) {
	}

}
