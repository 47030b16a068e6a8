/*
 * Acts on one named index of a table edit model. The constructor finds the child IndexEditModel
 * whose display name equals the name. It wraps that child and the table model in a
 * CompoundCommandWrapper. Executing and undoing run the superclass step first and then the
 * wrapper, so the wrapper must exist.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edit an index of a table.
 */
public class IndexEditCommand extends TableCommand {
	private CompoundCommandWrapper editCommand;

	public IndexEditCommand(TableEditModel tableModel, String name) {
		super();
		setTableModel(tableModel);
		setName(name);
		setLabel(Messages2.getString(319));
		this.editCommand = new CompoundCommandWrapper();
		editCommand.setParent(tableModel);
		// The index model must already be a child of the table model, or the constructor throws.
		editCommand.setChild(findIndexModel(name));
	}

	private GraphicalEditModel findIndexModel(String name) {
		// The loop walks a copy of the children list, not the list the table model holds.
		final List allModels = new ArrayList(tableModel.getChildren());
		for (Iterator iter = allModels.iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			// A child matches only if it has the display name and is also an IndexEditModel;
			// children of other types with that name are passed over.
			if(name.equals(element.getDisplayName()))
			if(element instanceof IndexEditModel)
				return element;
		}
		throw new IllegalStateException();
	}
	
	@Override
	protected Command2 createCommand() {
		PrimaryKeyCreateModel model = new PrimaryKeyCreateModel();
		model.setName(name);
		model.setTable(getTable());
		return model;
	}

	@Override
	protected Command2 createUndoCommand() {
		// No inverse model is built; calling this throws.
		throw new UnsupportedOperationException();
	}

	@Override
	protected void executeSubCommand() {
		super.executeSubCommand();
		editCommand.execute();
	}

	@Override
	protected void undoSubCommand() {
		super.undoSubCommand();
		editCommand.undo();
	}
	

	@Override
	public void dispose() {
		super.dispose();
		// The wrapper is disposed and cleared, so it cannot be executed or undone afterwards.
		editCommand.dispose();
		editCommand = null;
	}


}
