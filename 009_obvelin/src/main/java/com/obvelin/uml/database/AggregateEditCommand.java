/*
 * Blocks execution whenever the source is an AggregateEditModel; for any other source the
 * inherited canExecute decides.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractEditCommand;
import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;

public class AggregateEditCommand extends AbstractEditCommand {

	public boolean canExecute() {
		if (source instanceof AggregateEditModel) {
			return false;
		}
		return super.canExecute();
	}
}
