package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import org.eclipse.gef.commands.Command;

/**
 * Menu contributor that provides actions to the selected database index.
 */
public class IndexEditActions extends SchemaMenuContributor {
	/**
	 * @see SchemaMenuContributor#createForwardCommand()
	 */
	@Override
	protected Command createForwardCommand() {
		// Forward maps to minimize and backward to toggle. Each call builds a fresh command for
		// the host part's current model.
		return new MinimizeIndexCommand(getIndexModel());
	}

	/**
	 * @see SchemaMenuContributor#createBackwardCommand()
	 */
	@Override
	protected Command createBackwardCommand() {
		return new IndexToggleCommand(getIndexModel());
	}

	/**
	 * Returns the edit model for the selected index.
	 * 
	 * @return index
	 */
	private IndexEditModel getIndexModel() {
		// The host part's model must be an IndexEditModel, otherwise the cast fails.
		return (IndexEditModel) getEditPart().getModel();
	}
}
