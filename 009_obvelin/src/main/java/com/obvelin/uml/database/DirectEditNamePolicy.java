/*
 * Turns a finished in-place name edit into a rename command for a table, column or index model.
 * The model kind is fixed by the type code given to the constructor.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractDirectEditPolicy;
import com.obvelin.uml.diagram.SchemaEditCommand;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;

public class DirectEditNamePolicy extends AbstractDirectEditPolicy {
	/**
	 * The three type codes are distinct values. A policy built with any other code makes
	 * getDirectEditCommand return null.
	 */
	public static final int TABLE_TYPE = 1;
	public static final int COLUMN_TYPE = 10;
	public static final int INDEX_TYPE = 100;
	private int editType;

	public DirectEditNamePolicy(int paramInt) {
		this.editType = paramInt;
	}

	protected Command getDirectEditCommand(DirectEditRequest paramDirectEditRequest) {
		EditPart localHost = getHost();
		// With no host or no model, null is returned, which GEF treats as nothing to execute.
		if (localHost == null)
			return null;
		Object localModel = localHost.getModel();
		if (localModel == null)
			return null;
		switch (this.editType) {
		case TABLE_TYPE:
			// The cast must match the host's model: a TABLE_TYPE policy on a column part throws
			// ClassCastException. The cell editor value must be a String; it becomes the new name.
			return createRenameCommand((TableEditModel) localModel,
					(String) paramDirectEditRequest.getCellEditor().getValue());
		case COLUMN_TYPE:
			return createRenameCommand((ColumnEditModel) localModel,
					(String) paramDirectEditRequest.getCellEditor().getValue());
		case INDEX_TYPE:
			return createRenameCommand((IndexEditModel) localModel,
					(String) paramDirectEditRequest.getCellEditor().getValue());
		}
		return null;
	}

	/**
	 * The schema model is renamed through its schema edit command, as a schema name edited in
	 * place is.
	 */
	private Command createRenameCommand(SchemaEditModel model, String name) {
		SchemaEditCommand command = new SchemaEditCommand();
		command.setSchemaModel(model);
		command.prepare(name);
		return command;
	}

	/**
	 * Left empty, so the label shows no live preview while typing.
	 */
	protected void showCurrentEditValue(DirectEditRequest paramDirectEditRequest) {
	}
}
