/*
 * Node connection policy that answers every connection request with a new
 * CreateAssociatedTableCommand, whatever wire model is passed.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.NodeConnectionEditPolicy;
import com.obvelin.uml.diagram.WireReconnectCommand2;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

public class WireGraphicalNodeEditPolicy extends NodeConnectionEditPolicy {
	public WireReconnectCommand2 createConnectionCommand(WireEditModel paramWireEditModel) {
		return new CreateAssociatedTableCommand();
	}
}
