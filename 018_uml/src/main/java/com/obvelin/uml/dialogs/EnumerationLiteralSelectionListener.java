/*
 * Rebuilds the literal tab's table through setupTable on every selection change of the viewer it
 * listens to, ignoring the event's contents.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class EnumerationLiteralSelectionListener implements ISelectionChangedListener {
	final EnumerationLiteralTabItem tabItem;
	public EnumerationLiteralSelectionListener(EnumerationLiteralTabItem m) {
		tabItem = m;
	}

	public void selectionChanged(SelectionChangedEvent event)
	{
		tabItem.setupTable();
	}
}
