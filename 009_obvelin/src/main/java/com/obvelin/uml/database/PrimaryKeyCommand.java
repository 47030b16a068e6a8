/*
 * Builds a primary-key operation from the primary index of a table edit model. The constructor
 * adds one PrimaryKeyColumnCreateCommand to a GEF CompoundCommand for each column of the index.
 * execute runs each of them. Only if each one reports code 0 does it wrap the table model and its
 * PrimaryKeyEditModel child in a CompoundCommandWrapper and execute it. undo undoes the column
 * commands in reverse order and then the wrapper. createCommand and createUndoCommand both throw,
 * because execution goes through these overrides.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;

public class PrimaryKeyCommand extends DatabaseOperationCommand {

	protected TableEditModel editModel;
	protected CompoundCommand compoundCommand = new CompoundCommand();

	private CompoundCommandWrapper executedCommand;


	private DatabasePrimaryIndex primaryIndex;

	@Override
	public boolean isSuccessful() {
		// GEF's CompoundCommand.canExecute is false when it holds no commands, so a table without
		// primary index columns reports failure.
		return compoundCommand.canExecute();

	}

	@Override
	protected Command2 createCommand() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected Command2 createUndoCommand() {
		throw new UnsupportedOperationException();
	}

	public PrimaryKeyCommand(TableEditModel editModel) {
		super(Messages2.getString(323));
		this.editModel = editModel;

		DatabaseTable table = (DatabaseTable) editModel.getSourceObject();
		// A null table or primary index returns early and leaves the compound command empty.
		if (table == null)
			return;
		primaryIndex = table.getPrimaryIndex();
		if (primaryIndex == null)
			return;
		final Collection selectedIndexes = primaryIndex.getIndexColumns();
		for (Iterator iter = selectedIndexes.iterator(); iter.hasNext();) {
			DatabasePrimaryIndexColumn element = (DatabasePrimaryIndexColumn) iter
					.next();
			compoundCommand.add(new PrimaryKeyColumnCreateCommand(editModel,
					element.getName()));
		}

	}

	private PrimaryKeyEditModel findPrimaryKeyModel() {
		final List allModels = editModel.getChildren();
		for (Iterator iter = allModels.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			if (element instanceof PrimaryKeyEditModel)
				return (PrimaryKeyEditModel) element;
		}
		return null;
	}

	@Override
	public void execute() {
		boolean success = true;
		final List commands = compoundCommand.getCommands();
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			PrimaryKeyColumnCreateCommand element = (PrimaryKeyColumnCreateCommand) iter
					.next();
			// Each column command runs even after an earlier one failed, because execute is called
			// before the && test.
			element.execute();
			// Once false, success stays false; with three columns where the second fails, all
			// three run but no wrapper is created.
			success = success && element.isFirstColumn();
		}
		if (success) {
			// findPrimaryKeyModel returns null when no child is a PrimaryKeyEditModel, and that
			// null is passed to the wrapper.
			executedCommand = new CompoundCommandWrapper(editModel,
					findPrimaryKeyModel());
			executedCommand.execute();
		}

	}

	@Override
	public void undo() {
		// The list is copied before reversing so the compound command's own order is not changed.
		final List commands = new ArrayList(compoundCommand.getCommands());
		Collections.reverse(commands);
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			PrimaryKeyColumnCreateCommand element = (PrimaryKeyColumnCreateCommand) iter
					.next();
			element.undo();
		}
		// The wrapper exists only if execute saw every column succeed.
		if(executedCommand != null)
		executedCommand.undo();

	}

	@Override
	public void dispose() {
		super.dispose();
		compoundCommand.dispose();
		// Dispose clears the fields, so the command cannot be run or undone afterwards.
		compoundCommand = null;
		this.primaryIndex = null;
		this.editModel = null;
		if(executedCommand != null)
			executedCommand.dispose();
		executedCommand = null;
		
	
	}

}
