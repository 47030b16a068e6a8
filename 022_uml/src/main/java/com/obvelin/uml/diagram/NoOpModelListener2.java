/*
 * Model edit listener in which every method does nothing: reconnect and detach ignore their
 * arguments, and createCommand returns null for every input, so callers never receive a command
 * from it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ChildCreationCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NoOpModelListener2 implements ModelEditListener {

	public void reconnect(GraphicalEditModel before, GraphicalEditModel old,
			GraphicalEditModel after) {

	}

	public void detach(GraphicalEditModel e) {

	}

	public ChildCreationCommand createCommand(Object schemaElement, SchemaEditModel schema, GraphicalEditModel target,
			String name, Point location, Dimension size, GraphicalEditModel source) {
		return null;
	}

}
