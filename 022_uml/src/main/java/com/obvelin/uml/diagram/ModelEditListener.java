package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ChildCreationCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Receives reparenting and detachment of graphical edit models.
 */
public interface ModelEditListener {
	/**
	 * Reconnects the given edit models.
	 */
	void reconnect(GraphicalEditModel parent, GraphicalEditModel child, GraphicalEditModel previousParent);

	/**
	 * Detaches the given edit model.
	 */
	void detach(GraphicalEditModel editModel);

	/**
	 * The command that moves the element of target from the schema source into schemaElement, or
	 * null when this listener moves no elements.
	 */
	ChildCreationCommand createCommand(Object schemaElement, SchemaEditModel schema, GraphicalEditModel target,
			String name, Point location, Dimension size, GraphicalEditModel source);

}
