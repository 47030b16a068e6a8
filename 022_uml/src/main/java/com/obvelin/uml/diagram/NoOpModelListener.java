/*
 * A ModelEditListener that does nothing on reconnect or detach and returns null from
 * createCommand, whatever arguments it receives.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ChildCreationCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class NoOpModelListener implements ModelEditListener {

	public void reconnect(GraphicalEditModel execution, GraphicalEditModel oldTarget, GraphicalEditModel newTarget) {

	}

	public void detach(GraphicalEditModel model) {
	}

	/**
	 * Returns null rather than a command, so callers must check the result before executing it.
	 */
	public ChildCreationCommand createCommand(Object schemaElement, SchemaEditModel schema, GraphicalEditModel target,
			String name, Point location, Dimension size, GraphicalEditModel source) {
		return null;
	}
}
