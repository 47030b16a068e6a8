/*
 * Callback the filter actions invoke after changing a group's flags.
 */
package com.obvelin.uml.dialogs;

public abstract class FilterChangeListener {
	public abstract void filterChanged();
}
