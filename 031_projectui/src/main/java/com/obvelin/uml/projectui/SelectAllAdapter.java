/*
 * Handles the Select All button by checking every row currently in the owning dialog's checkbox
 * viewer.
 */
package com.obvelin.uml.projectui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectAllAdapter extends SelectionAdapter {
	final CheckedSelectionDialog owner;
	
	SelectAllAdapter (CheckedSelectionDialog owner) {
		super ();
		this.owner = owner;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		owner.list.viewer.setAllChecked(true);
	}

}
