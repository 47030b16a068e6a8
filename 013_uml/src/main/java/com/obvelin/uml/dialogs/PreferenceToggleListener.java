/*
 * Saves the negation of the dialog's checkbox to the plugin preference store on each click, so a
 * checked box stores false and the prompt is skipped next time.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PreferenceToggleListener extends SelectionAdapter {
	final PreferenceToggleDialog owner;

	PreferenceToggleListener(PreferenceToggleDialog owner) {
		super();
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		UMLPlugin.getDefault()
				.getPreferenceStore().setValue(owner.preferenceKey,
						!owner.toggleButton.getSelection());
	}

}
