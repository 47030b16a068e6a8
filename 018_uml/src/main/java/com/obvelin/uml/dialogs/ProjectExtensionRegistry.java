/*
 * Holds, in one static map keyed by id, every category declared at a fixed extension point. The
 * map is built on first access by reading each configuration element, reusing a node already
 * created for that id, and letting ExtensionCategory.load link parents; reset drops it so the next
 * call rebuilds.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ProjectExtensionRegistry {

	static private final String EXTENSION_POINT_ID = "com.obvelin.uml.architect.project"; //$NON-NLS-1$
	private static HashMap categoriesById;

	protected static ExtensionCategory[] getCategories(boolean rootOnly) {
		if (categoriesById == null) {
			loadCategories();
		}
		ArrayList result = new ArrayList();
		// HashMap order is unspecified, so the returned array is not in declaration order.
		for (ExtensionCategory category: (Collection<ExtensionCategory>)categoriesById.values()) {
			// Roots are nodes with no parent, which includes placeholders created for a category
			// id that no element declares.
			if (rootOnly && category.getParent() != null) {
				continue;
			}
			result.add(category);
		}
		ExtensionCategory[] array = new ExtensionCategory[result.size()];
		result.toArray(array);
		return array;
	}

	public static ExtensionCategory[] getAllCategories() {
		return getCategories(false);
	}

	public static ExtensionCategory getCategory(String id) {
		if (categoriesById == null) {
			loadCategories();
		}
		return (ExtensionCategory) categoriesById.get(id);
	}

	public static ExtensionCategory[] getRootCategories() {
		return getCategories(true);
	}

	protected static void loadCategories() {
		categoriesById = new HashMap();
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IExtensionPoint ep = reg.getExtensionPoint(EXTENSION_POINT_ID);
		IConfigurationElement[] ces = ep.getConfigurationElements();
		for (int i = 0; i < ces.length; i++) {
			IConfigurationElement element = ces[i];
			String id = ExtensionCategory.readId(element);
			// Looking up before creating lets an element fill in a placeholder made earlier by a
			// child's category attribute.
			ExtensionCategory category = (ExtensionCategory) categoriesById.get(id);
			if (category == null) {
				category = new ExtensionCategory();
				categoriesById.put(id, category);
			}
			category.load(element, categoriesById);
		}
		afterLoad();
	}
	protected static void afterLoad() {
	}
	public static void reset() {
		categoriesById = null;
	}
}
