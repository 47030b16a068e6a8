package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;

/**
 * Makes the command that adds a new table to a database diagram at a point: the diagram part's
 * create command for a table made by the table factory (ElementEditPart), as a creation tool asks
 * for it.
 */
public class AggregateCommandFactory {

	public AggregateCommandFactory(DatabaseDiagramEditModel model) {
	}

	/**
	 * Returns null when the part has no command for the request.
	 */
	public Command createCommand(EditPart part, int x, int y) {
		CreateRequest request = new CreateRequest();
		request.setFactory(new SimpleFactory(ElementEditPart.class));
		request.setLocation(new Point(x, y));
		return part.getCommand(request);
	}
}
