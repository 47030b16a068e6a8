/*
 * Refreshes the enabled state of a constructor tab's parameter buttons whenever its widget is
 * selected, treating a plain selection and a default selection, such as a double click, the same
 * way.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ConstructorParametersButtonListener implements SelectionListener {
	final ConstructorTabItem tabItem;
	public ConstructorParametersButtonListener(ConstructorTabItem m) {
		tabItem = m;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		tabItem.enableParametersButtons();
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
		tabItem.enableParametersButtons();
	}
}
