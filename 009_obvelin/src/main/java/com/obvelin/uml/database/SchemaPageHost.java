/*
 * Contract for a schema page: refreshing, reporting PageInfo and reacting to changes, plus mode
 * constants.
 */
package com.obvelin.uml.database;

public interface SchemaPageHost {
	public static final int MODE_NONE = 0;

	public static final int MODE_DETAIL = 2;

	public static final int MODE_FULL = 3;

	public void refresh();

	public PageInfo getInfo();

	public void onChanged();
}
