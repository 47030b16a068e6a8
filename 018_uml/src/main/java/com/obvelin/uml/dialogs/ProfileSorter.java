/*
 * Orders the profile list with ViewerSorter's inherited comparison and adds no rules of its own.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ViewerSorter;

class ProfileSorter extends ViewerSorter {
	final ProfileSettingsTab owner;

	ProfileSorter(ProfileSettingsTab owner) {
		this.owner = owner;
	}
}
