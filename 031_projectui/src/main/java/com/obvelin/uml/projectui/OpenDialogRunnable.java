/*
 * Runs under the busy indicator started by CheckedSelectionDialog.create. It builds the dialog's
 * widgets, then disables the controls if the list has no items, or selects and focuses the filter
 * text.
 */
package com.obvelin.uml.projectui;

import org.eclipse.core.runtime.Assert;

class OpenDialogRunnable implements Runnable {
	final CheckedSelectionDialog owner;
	
	OpenDialogRunnable (CheckedSelectionDialog owner) {
		this.owner = owner;
	}
	
	public void run()
	{
		owner.createDialogContents();
        // Dialog creation must have built the list, or this assertion fails.
        Assert.isNotNull(owner.list);
        if (owner.list.isEmpty()) {
        	owner.disableControls();
        } else {
        	owner.filterText.selectAll();
        	owner.filterText.setFocus();
        }
	}

}
