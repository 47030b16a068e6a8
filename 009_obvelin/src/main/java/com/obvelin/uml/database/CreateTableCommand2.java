/*
 * Performs a TableCreateModel for the schema and the table name. When the result code is 0, it
 * removes the table edit model from the diagram, validates it, applies the result and unregisters
 * it. On any other code it reports the status. undo re-registers the model and puts it back at its
 * saved position. createUndoCommand is not used.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This command <code>CreateTableCommand2</code> extends from
 * <code>TableDefinitionCommand</code>.
 * In order to undo the operation, it saves tableIndex. 
 */
public class CreateTableCommand2 extends TableDefinitionCommand {

	private DatabaseTable table;
	
	private int tableIndex, columnIndex;
	private DatabaseDiagramEditModel diagramModel;

	public CreateTableCommand2(DatabaseDiagramEditModel diagramModel,
			TableEditModel tableModel) {
		super();
		setLabel(Messages2.getString(324));
		this.diagramModel = diagramModel;
		// The diagram's source object is cast to DatabaseSchema; any other type throws
		// ClassCastException here.
		setSchema((DatabaseSchema) diagramModel.getSourceObject());
		setTableModel(tableModel);
		setName(tableModel.getName());
	}

	@Override
	protected Command2 createCommand() {
		return new TableCreateModel(schema, name);
	}

	@Override
	protected Command2 createUndoCommand() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void execute() {
		// The result is kept in message because undo checks its code.
		this.message = createCommand().perform();
		if(message.getCode() == 0) {
			// The position is saved before removal; indexOf gives -1 when the model is not a
			// child, and undo then appends it instead.
			this.tableIndex = diagramModel.getChildren().indexOf(tableModel);
			diagramModel.removeChild(tableModel);
			final ValidationResult result = tableModel
					.validate((IProgressMonitor) null);
			// An invalid result stops right after the removal, without applying or unregistering.
			if (!result.isValid())
				return;
			tableModel.applyValidation(result, null);
			tableModel.unregister((IProgressMonitor) null);
		}
		else {
			// Only a nonzero code reaches this branch, and the diagram is left unchanged.
			reportStatus(message);
		}
	}

	@Override
	public void undo() {
		// Nothing happens when execute never ran (message is null) or when it failed.
		if(message != null && message.getCode() == 0) {
			tableModel.register((IProgressMonitor) null);
			if(tableIndex > -1)
			diagramModel.insertChild(tableModel, tableIndex);
			else
				diagramModel.addChild(tableModel);
			tableModel.setDiagram(diagramModel);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// References are cleared on dispose, so undo must not be called afterwards.
		schema = null;
		diagramModel = null;
		tableModel = null;
		table = null;
	}
}
