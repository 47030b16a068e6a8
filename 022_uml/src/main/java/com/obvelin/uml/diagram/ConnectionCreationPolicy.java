/*
 * Delete policy that hands out a new WireReconnectCommand each time a delete command is requested.
 */
package com.obvelin.uml.diagram;

public class ConnectionCreationPolicy extends WireDeletePolicy2 {

	@Override
	public WireReconnectCommand createDeleteCommand() {
		return new WireReconnectCommand();
	}

}
