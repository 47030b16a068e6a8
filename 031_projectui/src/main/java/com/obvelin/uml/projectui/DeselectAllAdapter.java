/*
 * Handles the Deselect All button by unchecking every row currently in the owning dialog's
 * checkbox viewer.
 */
package com.obvelin.uml.projectui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeselectAllAdapter extends SelectionAdapter {
	final CheckedSelectionDialog owner;
	
	DeselectAllAdapter (CheckedSelectionDialog owner) {
		super ();
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		owner.list.viewer.setAllChecked(false);
	}

}
