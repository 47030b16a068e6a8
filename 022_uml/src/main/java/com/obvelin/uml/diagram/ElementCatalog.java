package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

/**
 * The editor of a table: its primary-key column, column, index and foreign-key names, the maps of
 * its columns, indexes and foreign keys, and the order of its columns.
 */
public interface ElementCatalog extends NamedEditable {
	public List getPrimaryKeyColumnNames();
	public List getIndexNames();
	public List getForeignKeyNames();

	public void setColumnOrder(String[] columnIds);

	public Map getForeignKeyMap();
	
	public Map getColumnMap();
	
	public Map getIndexMap();

	public List getColumnNames();
}
