package com.obvelin.uml.diagram;

/**
 * The element behind a database association edit model: the foreign key the association stands
 * for and its join type.
 */
public interface AssociationElement extends SchemaEditHost {
	String getForeignKeyName();

	String getJoinType();
}
