package com.obvelin.uml.database;

public class NoContextSchemaPart extends SchemaDiagramPart
{

	/**
	 * Disables the actions that SchemaDiagramPart allows.
	 */
	@Override
	protected boolean canRunAction()
    {
		return false;
	}

	public NoContextSchemaPart()
    {
	}
}
