/*
 * Static list store keyed by Java project in a weak map, so entries vanish once a project key is
 * unreachable; unknown projects look up as null.
 */
package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jdt.core.IJavaProject;

public class ProjectListCache {
	private static final Map entries = new WeakHashMap();

	public static void register(IJavaProject project, List types) {
		entries.put(project, types);
	}

	public static List lookup(IJavaProject project) {
		return (List) entries.get(project);
	}
}
