/*
 * Supplies the profiles shown in the list, chosen by which tabs the owner was built with: only
 * advanced gives architect profiles, only UML gives non-architect ones, and both give all of them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.ProfileRegistry;

import org.eclipse.ui.model.WorkbenchContentProvider;

class ProfileContentProvider2 extends WorkbenchContentProvider {
	final ProfileSettingsTab owner;

	ProfileContentProvider2(ProfileSettingsTab owner) {
		this.owner = owner;
	}

	public Object[] getChildren(Object parent) {
		if (owner.umlTab == null) { // advancedTab shall be != null
			return ProfileRegistry.getArchitectProfiles(owner.project);
		} else if (owner.advancedTab == null) {
			return ProfileRegistry.getNonArchitectProfiles(owner.project);
		} else {
			return ProfileRegistry.getProfiles(owner.project);
		}
	}
}
