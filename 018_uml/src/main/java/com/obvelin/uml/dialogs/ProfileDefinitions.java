package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The profiles read from one tags file, in file order.
 */
public class ProfileDefinitions extends ArrayList {

	private static final long serialVersionUID = 1L;

	public ProfileDefinition[] getDefinitions() {
		return (ProfileDefinition[]) toArray(new ProfileDefinition[size()]);
	}

	/**
	 * Returns the profile with that id, or null.
	 */
	public ProfileDefinition getDefinition(String id) {
		for (Iterator it = iterator(); it.hasNext();) {
			ProfileDefinition definition = (ProfileDefinition) it.next();
			if (id.equals(definition.getId())) {
				return definition;
			}
		}
		return null;
	}
}
