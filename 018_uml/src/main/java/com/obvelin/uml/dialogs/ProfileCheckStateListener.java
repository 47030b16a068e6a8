/*
 * Reacts to a profile being checked or unchecked in the list by adding or removing its model path
 * in the matching profile tab. Non-architect profiles go to the UML tab when it exists; architect
 * profiles go to the advanced tab, and so do all profiles when there is no UML tab.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class ProfileCheckStateListener implements ICheckStateListener {
	final ProfileSettingsTab owner;

	ProfileCheckStateListener(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		owner.changed = true;
		ObvelinProfile profile = (ObvelinProfile) event.getElement();
		if (profile == null) {
			return;
		}
		String path = profile.getModelPath();

		if (event.getChecked()) {
			if (!profile.canBeActivated()) {
				// A profile that cannot be activated is unchecked again at once, and no path is
				// added.
				event.getCheckable().setChecked(event.getElement(), false);
			} else if (path != null) {

				if (owner.umlTab != null && !profile.isArchitectProfile()) {
					owner.umlTab.addProfile(path, LibraryKind.APPLICATION);
				} else if (owner.advancedTab != null) {
					owner.advancedTab.addProfile(path, LibraryKind.APPLICATION);
				}
			}
		} else if (path != null) {

			if (owner.umlTab != null && !profile.isArchitectProfile()) {
				owner.umlTab.removeProfile(path);
			} else if (owner.advancedTab != null) {
				owner.advancedTab.removeProfile(path);
			}
		}
	}
}
