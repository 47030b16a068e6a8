/*
 * Schema diagram part that reports canOpenGroup as false, turning off the inherited open-group
 * action.
 */
package com.obvelin.uml.database;

public class NoContextSchemaPart extends SchemaDiagramPart
{

	@Override
	public boolean canOpenGroup()
    {
		return false;
	}

	public NoContextSchemaPart()
    {
	}
}
