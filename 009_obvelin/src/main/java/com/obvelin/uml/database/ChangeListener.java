/*
 * Callback a page fires when its edited content changes.
 */
package com.obvelin.uml.database;

public interface ChangeListener {
	public void onChanged();
}
