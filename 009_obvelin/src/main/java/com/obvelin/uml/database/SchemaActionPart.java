/*
 * Schema diagram part that also implements ActionContributor and adds no behaviour of its own.
 */
package com.obvelin.uml.database;

public class SchemaActionPart extends SchemaDiagramPart
    implements ActionContributor
{

	public SchemaActionPart()
    {
	}
}
