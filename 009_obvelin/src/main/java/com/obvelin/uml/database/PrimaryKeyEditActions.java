package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Menu contributor that provides actions to the selected primary key.
 */
public class PrimaryKeyEditActions extends SchemaMenuContributor {
	/**
	 * @see SchemaMenuContributor#createBackwardCommand()
	 */
	@Override
	protected Command createBackwardCommand() {
		// Backward maps to toggle and forward to minimize. Each call creates a new command on the
		// host part's current model.
		return new PrimaryKeyToggleCommand(getPrimaryKeyModel());
	}

	/**
	 * @see SchemaMenuContributor#createForwardCommand()
	 */
	@Override
	protected Command createForwardCommand() {
		return new MinimizePrimaryKeyCommand(getPrimaryKeyModel());
	}

	/**
	 * Returns the edit model for the selected primary key.
	 * 
	 * @return primary key
	 */
	private PrimaryKeyEditModel getPrimaryKeyModel() {
		// The host part's model must be a PrimaryKeyEditModel, otherwise the cast fails.
		return (PrimaryKeyEditModel) getEditPart().getModel();
	}
}
