/*
 * Aggregate edit model for a primary key column, holding its integer position.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface PrimaryKeyColumnEditModel extends AggregateEditModel {
	
	int getPosition();

	void setPosition(int position);
	
}
