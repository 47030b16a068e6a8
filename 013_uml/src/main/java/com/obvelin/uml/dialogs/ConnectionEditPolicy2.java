/*
 * Connection policy whose cascade delete builds a new DeleteSubcommand on each call.
 */
package com.obvelin.uml.dialogs;

public class ConnectionEditPolicy2 extends CascadeDeletePolicy {
	@Override
	protected DeleteSubcommand createDeleteCommand() {
		return new DeleteSubcommand();
	}
}
