/*
 * A static cache shared by every file dialog in the process. Entries stay until clear is called.
 */
package com.obvelin.uml.diagram;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps tree nodes to their platform URL paths.
 */
public class PathCache {
	private PathCache() {
	}

	private static Map pathMap = new HashMap();

	public static void clear() {
		pathMap.clear();
	}

	public static void registerRoots() {
		pathMap.put(FileTreeSelectionDialog.rootNames[0],
				FileTreeSelectionDialog.pluginUrlPrefix);
		pathMap.put(FileTreeSelectionDialog.rootNames[1],
				FileTreeSelectionDialog.resourceUrlPrefix);
	}

	public static void registerChildren(Object parent, File[] children) {
		// A child's path is its parent's cached path plus '/' plus the child's name. For example,
		// folder x under the plugins root gives platform:/plugin/x.
		String parentPath = (String) pathMap.get(parent);
		for (int i = 0; i < children.length; i++) {
			File child = children[i];
			pathMap.put(child, parentPath + '/' + child.getName());
		}
	}

	public static Object lookupPath(Object node) {
		return pathMap.get(node);
	}
}
