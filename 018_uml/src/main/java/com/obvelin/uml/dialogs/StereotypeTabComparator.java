/*
 * Orders extension tabs by associated stereotype name. Two tabs without one are equal, a tab
 * without one comes first, and otherwise the names compare as strings.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItem;

import java.util.Comparator;

class StereotypeTabComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		ExtensionTabItem tab1 = (ExtensionTabItem) o1;
		ExtensionTabItem tab2 = (ExtensionTabItem) o2;

		String stereotype1 = tab1.getAssociatedStereotype();
		String stereotype2 = tab2.getAssociatedStereotype();

		if (stereotype1 == null && stereotype2 == null) {
			return 0;
		}

		if (stereotype1 == null) {
			return -1;
		}

		if (stereotype2 == null) {
			return 1;
		}

		return stereotype1.compareTo(stereotype2);
	}

}
