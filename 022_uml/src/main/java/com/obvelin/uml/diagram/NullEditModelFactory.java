/*
 * Edit model factory that creates nothing: both model-creating methods return null, prepareDiagram
 * leaves the diagram unchanged, and createGraphicalEditModel always throws
 * UnsupportedOperationException. Code that uses this factory must therefore cope with null results
 * and must not ask it for graphical models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NullEditModelFactory implements EditModelFactory {
	
	private EditContext factory;
	
	/**
	 * @param factory the edit context
	 */
	public NullEditModelFactory(EditContext factory) {
		this.factory = factory;
	}

	public SchemaEditModel createEditModel(IProject project, Object type,
			GraphicalEditModel graphicalModel) {
		return null;
	}

	public WireEndEditModel createWireEndEditModel() {
		return null;
	}

	public void prepareDiagram(IProject project, DiagramEditModel diagram) {

	}

	public DefaultElementHolder createGraphicalEditModel(IProject project,
			GraphicalEditModel parent, GraphicalEditModel oldElement,
			String name, Point location, Dimension dimension,
			GraphicalEditModel owner) {
		// Unlike the other creators, which return null, this one fails at once, so a caller cannot
		// go on with no holder.
		throw new UnsupportedOperationException();
	}

}
