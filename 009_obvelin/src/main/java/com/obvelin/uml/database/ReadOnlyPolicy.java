/*
 * A schema diagram part whose canOpenGroup check always reports false.
 */
package com.obvelin.uml.database;

public class ReadOnlyPolicy extends SchemaDiagramPart {
	/**
	 * @see SchemaDiagramPart#canOpenGroup()
	 */
	@Override
	public boolean canOpenGroup() {
		return false;
	}
}
