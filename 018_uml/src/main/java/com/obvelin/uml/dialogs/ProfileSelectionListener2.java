/*
 * Switches the tab to the profile picked in the list, ignoring empty selections and reselection of
 * the current profile.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ObvelinProfile;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class ProfileSelectionListener2 implements ISelectionChangedListener {
	final ProfileSettingsTab owner;

	ProfileSelectionListener2(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		ObvelinProfile p = (ObvelinProfile) selection.getFirstElement();
		if (p == null || p.equals(owner.selectedProfile)) {
			return;
		}
		// Set first, because updateButtons, fillPropertyTable and updateEditor all read
		// selectedProfile.
		owner.selectedProfile = p;
		owner.updateButtons();
		owner.fillPropertyTable();
		owner.updateEditor(owner.editorContainer);
	}
}
