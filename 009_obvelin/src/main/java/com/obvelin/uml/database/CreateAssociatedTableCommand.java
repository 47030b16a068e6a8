/*
 * Reconnects a wire and, when that wire is a database association whose source has a parent,
 * creates a new table in that parent through a CreateTableInAssociationCommand. The wire is then
 * named after the new table's qualified name. If the table cannot be created, the reconnection is
 * undone at once and the command is marked not executed. Undo reverses the reconnection first and
 * then the table creation.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.WireReconnectCommand2;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;

/**
 * Command for creating a table that is part of an association between tables.
 */
public class CreateAssociatedTableCommand extends WireReconnectCommand2 {

	private CreateModelElementCommand createTableCommand;

	private SchemaEditModel createdModel;

	public void execute() {
		super.execute();
		if (source != null && source.getParent() != null
				&& wire instanceof DatabaseAssociationEditModel) {

			CreateRequest request = new CreateRequest();
			request.setFactory(new SimpleFactory(
					ElementEditPart.class));

			createTableCommand = new CreateTableInAssociationCommand(this,
					request, source.getParent());
			createTableCommand.setParentModel(source.getParent());
			createTableCommand.setBounds(new Rectangle());
			createTableCommand.execute();
			if (!createTableCommand.isExecuted()) {
				// Can't create this table, undo:
				super.undo();
				executed = false;
				return;
			}
			SchemaEditModel model = (SchemaEditModel) createTableCommand.getNewModel();
			String nodeName = wire.getController().getNameFactory()
					.generateName(wire, model.getQualifiedName(),
							wire.getOwner());
			wire.setComment(nodeName);
			wire.layoutChildren();
			wire.reconnect();
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// The wire is put back before the created table is removed, which is the reverse of the
		// order execute used.
		if (isExecuted()) {
			super.undo();
			if (createTableCommand != null) {
				createTableCommand.undo();
			}
		}
	}

}
