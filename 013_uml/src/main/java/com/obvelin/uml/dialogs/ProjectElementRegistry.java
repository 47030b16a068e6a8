/*
 * Static store of one list per Java project. It uses WeakHashMap keys, so register replaces any
 * earlier list, and lookup returns null when no list is stored.
 */
package com.obvelin.uml.dialogs;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jdt.core.IJavaProject;

public class ProjectElementRegistry {
	private static final Map projectLists = new WeakHashMap();

	public static void register(IJavaProject proj, List element) {

		projectLists.put(proj, element);
	}

	public static List lookup(IJavaProject proj) {
		return (List) projectLists.get(proj);
	}
}
