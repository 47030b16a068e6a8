/*
 * Keeps the enumeration literal tab's table viewer in step with argument changes; only update also
 * rechecks completion and reports the tab as changed, while add and remove touch the viewer alone.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;

public class EnumerationLiteralChangeListener implements ArgumentListener {
	final EnumerationLiteralTabItem tabItem;
	public EnumerationLiteralChangeListener(EnumerationLiteralTabItem m) {
		tabItem = m;
	}
	public void update(Object element)
	{
		tabItem.tableViewer.update(element, null);
		tabItem.canPerformCompletion();
		tabItem.getNotifier().hasChanged(tabItem);
	}
	
	public void add(Object element)
	{
		tabItem.tableViewer.add(element);
	}
	
	public void remove(Object element)
	{
		tabItem.tableViewer.remove(element);
	}	
}
