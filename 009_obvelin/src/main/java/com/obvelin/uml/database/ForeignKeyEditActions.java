package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Menu contributor that provides actions to the selected foreign key.
 */
public class ForeignKeyEditActions extends SchemaMenuContributor {
	/**
	 * @see SchemaMenuContributor#createBackwardCommand()
	 */
	@Override
	protected Command createBackwardCommand() {
		// Backward maps to the toggle command and forward to minimize. Each call builds a new
		// command for the host part's current model.
		return new ForeignKeyToggleCommand(getForeignKeyModel());
	}

	/**
	 * @see SchemaMenuContributor#createForwardCommand()
	 */
	@Override
	protected Command createForwardCommand() {
		return new MinimizeForeignKeyCommand(getForeignKeyModel());
	}

	/**
	 * Returns the edit model for the selected foreign key.
	 * 
	 * @return foreign key
	 */
	private ForeignKeyEditModel getForeignKeyModel() {
		// Throws ClassCastException if the host part's model is not a ForeignKeyEditModel.
		return (ForeignKeyEditModel) getEditPart().getModel();
	}
}
