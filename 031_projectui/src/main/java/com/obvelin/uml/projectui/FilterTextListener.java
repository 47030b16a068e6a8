/*
 * Refilters the dialog's checkbox list with the filter field's current text on every Modify event
 * from that field.
 */
package com.obvelin.uml.projectui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class FilterTextListener implements Listener {
	final CheckedSelectionDialog owner;
	
	FilterTextListener (CheckedSelectionDialog owner) {
		this.owner = owner;
	}
	
	public void handleEvent(Event e)
	{
		owner.list.setFilterText(owner.filterText.getText());
	}


}
