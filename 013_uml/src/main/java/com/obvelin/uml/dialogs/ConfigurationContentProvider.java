/*
 * Supplies the children for the configuration test dialog's tree: a configuration yields its meta
 * packages, a meta package yields its elements, and anything else is a leaf with no children.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

final class ConfigurationContentProvider extends TreeContentProvider {
	final ConfigurationTestDialog dialog;

	ConfigurationContentProvider(final ConfigurationTestDialog dialog1) {
		this.dialog = dialog1;
	}

	public Object[] getChildren(Object inputElement) {
		if (inputElement instanceof MetaPackageConfiguration) {
			return ((MetaPackageConfiguration) inputElement).getElements().toArray();
		}
		if (inputElement instanceof MetaPackage) {
			return ((MetaPackage) inputElement).getElements().toArray();
		}
		return new Object[0];
	}

	/**
	 * Returns null for every element, so no element reports a parent.
	 */
	public Object getParent(Object child) {
		return null;
	}
}
