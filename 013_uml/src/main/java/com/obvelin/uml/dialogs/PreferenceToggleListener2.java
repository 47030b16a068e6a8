/*
 * On each click, writes the inverse of the dialog's check box into its preference key. A checked
 * box therefore sets the preference to false, and AccessorDeleteDialog.confirmDeletion stops
 * showing the list on later calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PreferenceToggleListener2 extends SelectionAdapter {
	final AccessorDeleteDialog dialog;

	PreferenceToggleListener2(AccessorDeleteDialog dialog){
		super();
		this.dialog=dialog;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		preferenceStore.setValue(dialog.preferenceKey, !dialog.checkBox.getSelection());
	}
}
