/*
 * Lets a database block ask its holder to refresh the UI and create labelled buttons.
 */
package com.obvelin.database.ui;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public interface IDatabaseBlockContainer {

	/**
	 * Refresh the Gui.
	 */
	public void refresh();

	public Button createButton(Composite parent, String label);

}
