package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class MethodEditParameterListener extends SelectionAdapter {

	final MethodTabItem tabItem;

	public MethodEditParameterListener(MethodTabItem tabItem) {
		super();
		this.tabItem = tabItem;
	}

	public void widgetSelected(SelectionEvent e) {
		//
		// Which element is selected in the list ?
		// If nothing is selected then ignore this edit request
		//
		int[] result = tabItem.parametersTable.getSelectionIndices();
		// An empty selection does nothing; with several rows selected, editParameter runs once per
		// selected index, in order.
		for (int i = 0; i < result.length; i++) {
			tabItem.editParameter(result[i]);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.debug("button addParameterButton default selected");
	}

}
