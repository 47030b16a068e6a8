/*
 * A profile tab that accepts profiles whose title is null or equal to the literal title that
 * addProfile passes on. performApply compares the tab's profiles with oldProfileMap by name: for
 * old {A, B} and current {B, C}, C is applied to the project model and recorded, B is dropped from
 * the map as unchanged, and A is then removed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.std.external.AbstractProfileTab;

import java.util.Iterator;

public class UMLProfileTab extends AbstractProfileTab {

	public UMLProfileTab() {
		setLabel("UML profiles");
	}

	@Override
	public boolean select(ProfileDescription profile) {
		String type = profile.getTitle();
		if (type != null && !"studio".equals(type)) {
			return false;
		}
		return true;
	}

	public void addProfile(String path, LibraryKind kind) {
		doAddProfile(path, kind, "studio");
	}

	public void performApply() {
		if (!changed) {
			return;
		}
		Iterator it = profiles.iterator();
		String name;
		while (it.hasNext()) {
			ProfileDescription profile = (ProfileDescription) it.next();
			name = profile.getName();
			if (!oldProfileMap.containsKey(name)) {
				// new profile, shall be added
				ProjectModelFacade.applyProfile(project, profile);
				ProjectProfileManager.addProfileDescription(project, profile);
			} else {
				// already added, shall be removed from old profile map
				oldProfileMap.remove(name);
			}
		}
		// only the profiles that have been removed are left now
		it = oldProfileMap.values().iterator();

		// Remove all remaining old profiles:
		while (it.hasNext()) {
			ProfileDescription profile = (ProfileDescription) it.next();
			ProjectModelFacade.removeProfile(project, profile);
			ProjectProfileManager.removeProfileDescription(project, profile);
		}
		// Reset so that another apply with no further edits does nothing.
		changed = false;
	}

}
