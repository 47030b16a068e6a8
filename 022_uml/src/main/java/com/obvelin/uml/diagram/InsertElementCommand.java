/*
 * Command that inserts an element into a schema. execute asks the controller's edit factory for a
 * graphical model, places it relative to the schema location and adds it as a child. It then runs
 * a WireEditModelsCommand on the new model, validates it and activates the schema. undo only calls
 * updateColors on the model that execute stored, so undo needs a prior execute.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Point;

public class InsertElementCommand extends Command {

	private final SchemaEditModel schemaModel;

	private final Object element;

	private final Point location;

	private GraphicalEditModel graphicalModel;

	public InsertElementCommand(SchemaEditModel schemaModel, Object element, Point location) {
		super("Insert");
		this.schemaModel = schemaModel;
		this.element = element;
		this.location = location;
	}

	@Override
	public void execute() {
		graphicalModel = schemaModel.getController().getEditFactory().createEditModel(schemaModel.getProject(),
				element, schemaModel);

		org.eclipse.draw2d.geometry.Point point = schemaModel.getLocation2();

		// The offset is the insert point minus the schema location. For example, location (120,
		// 80) with the schema at (20, 30) places the model at (100, 50), relative to the schema.
		graphicalModel.setLocation(location.x - point.x, location.y - point.y);
		schemaModel.addChild(graphicalModel);

		WireEditModelsCommand command = new WireEditModelsCommand();
		chain(command);
		command.setSelectedObjects(new Object[] { graphicalModel });
		command.execute();
		graphicalModel.validate();
		schemaModel.activate();
	}

	@Override
	public void undo() {
		graphicalModel.updateColors();
	}

}
