package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

/**
 * Node policy for wires between tables.
 */
public class WireGraphicalNodeEditPolicy extends BaseGraphicalNodeEditPolicy {
	protected CreateConnectionCommand createWireFeedback(WireEditModel paramWireEditModel) {
		// The wire model is ignored. Every request gets a new CreateAssociatedTableCommand.
		return new CreateAssociatedTableCommand();
	}
}
