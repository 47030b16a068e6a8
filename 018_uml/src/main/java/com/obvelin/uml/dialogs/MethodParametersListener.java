/*
 * Reacts to selections in a method tab's parameters table: a plain selection refreshes the
 * parameter buttons, while a default selection passes each selected row index to editParameter and
 * then refreshes them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class MethodParametersListener implements SelectionListener {
	final MethodTabItem tabItem;
	public MethodParametersListener(MethodTabItem m) {
		this.tabItem = m;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		tabItem.enableParametersButtons();
	}
	
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// With nothing selected the loop is skipped and only the buttons are refreshed.
		int[] indices = this.tabItem.parametersTable.getSelectionIndices();
		for (int i = 0; i < indices.length; i++) {
			this.tabItem.editParameter(indices[i]);
		}
		tabItem.enableParametersButtons();
	}
}
