/*
 * A schema diagram part whose canRunAction check always reports false.
 */
package com.obvelin.uml.database;

public class ReadOnlyForeignKeyPolicy extends SchemaDiagramPart implements Restrictable {
	/**
	 * @see SchemaDiagramPart#canRunAction()
	 */
	@Override
	protected boolean canRunAction() {
		return false;
	}
}
