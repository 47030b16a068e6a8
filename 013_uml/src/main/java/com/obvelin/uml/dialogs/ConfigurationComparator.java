/*
 * Orders meta-package configurations by package name, descending, because the second argument's
 * name is compared against the first's; both arguments must be MetaPackageConfiguration.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Comparator;

class ConfigurationComparator implements Comparator {
	
	public int compareByName(MetaPackageConfiguration cf1, MetaPackageConfiguration cf2) {
		return cf2.getPackageName().compareTo(cf1.getPackageName());
	}
	
	public int compare(Object o1, Object o2) {
		return compareByName((MetaPackageConfiguration) o1, (MetaPackageConfiguration) o2);
	}
}
