package com.obvelin.uml.dialogs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static map from File or root label to platform path, shared by all dialogs; entries grow as
 * folders expand until clear.
 */
class PathCache {

	private PathCache() {
	}
	/**
	 * Table from each file project or folder to its * original path in the
	 * plugin or project tree
	 */
	private static Map pathMap = new HashMap();

	public static void clear() {
		pathMap.clear();
	}

	public static void registerRoots() {
		pathMap.put(FileSelectionDialog.rootLabels[0],
				FileSelectionDialog.pluginRootPrefix);
		pathMap.put(FileSelectionDialog.rootLabels[1],
				FileSelectionDialog.resourceRootPrefix);
	}
	/**
	 * Adds the given children to the cache and associates them with the given
	 * parent.
	 * 
	 * @param parent
	 *            the parent object
	 * @param children
	 *            the children for the parent argument
	 */
	public static void cacheChildPaths(Object parent, File[] children) {
		String parentPath = (String) pathMap.get(parent);
		for (int i = 0; i < children.length; i++) {
			File child = children[i];
			// For example, child "icons" under the plugins root gets "platform:/plugin/icons". If
			// the parent has no entry, the path begins "null/".
			pathMap.put(child, parentPath + '/' + child.getName());
		}
	}
	/**
	 * Returns the cached path for the given element. May return
	 * <code>null</code>.
	 * 
	 * @param element
	 *            the element
	 * @return the cached path for the element
	 */
	public static Object getCachedPath(Object element) {
		return pathMap.get(element);
	}
}
