package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;

public class AggregateEditCommand extends ModelEditCommand {

	/**
	 * Editing is refused for any AggregateEditModel. Other models defer to the superclass check.
	 */
	public boolean canExecute() {
		if (model instanceof AggregateEditModel) {
			return false;
		}
		return super.canExecute();
	}
}
