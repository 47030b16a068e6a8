/*
 * Keeps a static map from tree elements to slash-separated paths relative to the listing root; it
 * is filled as directories are listed and read back to turn a selected File into that path.
 */
package com.obvelin.uml.editor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FilePathCache {
	private FilePathCache() {
	}

	private static Map paths = new HashMap();

	public static void clear() {
		paths.clear();
	}

	public static void initialize(){
		 
	}
	/**
	 * A child whose parent has no recorded path gets just its own name, e.g. "b.skin" under a
	 * parent recorded as "a" becomes "a/b.skin".
	 */
	public static void recordPaths(Object elem, File[] children) {
		String path = (String) paths.get(elem);
		for (int i = 0; i < children.length; i++) {
			File child = children[i];
			paths.put(child, new StringBuilder(
					String.valueOf(path == null ? "" : path + '/')).//$NON-NLS-1$ 
					append(child.getName()).toString());
		}
	}

	public static Object getPath(Object elem) {
		return paths.get(elem);
	}
}
