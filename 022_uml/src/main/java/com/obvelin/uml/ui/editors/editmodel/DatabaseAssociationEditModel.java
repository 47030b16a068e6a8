/*
 * Adds a read-only foreign key name and a read-only join type string to database association
 * wires.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DatabaseAssociationEditModel extends WireEditModel {
	String getForeignKeyName();

	String getJoinType();
}
