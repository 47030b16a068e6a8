package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

/**
 * Base of a tab that needs only create, getId and what it overrides: reading and saving do
 * nothing here.
 */
public abstract class ExtensionTabItemAdapter extends AbstractExtensionTabItem {

	public void read() {
	}

	public void save() {
	}
}
