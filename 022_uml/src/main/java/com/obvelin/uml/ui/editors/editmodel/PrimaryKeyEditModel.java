/*
 * Aggregate edit model for a primary key, exposing a uniqueness setter, an auto-increment flag, a
 * raw properties map and a column-name setter.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Map;

public interface PrimaryKeyEditModel extends AggregateEditModel {
	
	Boolean getDataType();

	void setUnique(Boolean unique);

	boolean isAutoIncrement();

	Map getProperties();
	
	void setColumnNames(String[] columnNames);
	
}
