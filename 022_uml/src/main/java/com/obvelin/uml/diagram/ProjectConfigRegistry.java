/*
 * A static per-project store of a configuration list. The WeakHashMap lets an entry disappear once
 * its IJavaProject key is no longer strongly referenced, and a project with no entry gives null.
 */
package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jdt.core.IJavaProject;

public class ProjectConfigRegistry {

	private static final Map configs = new WeakHashMap();

	public static void setProjectConfigs(IJavaProject javaProject, List list) {
		configs.put(javaProject, list);
	}

	public static List getProjectConfigs(IJavaProject javaProject) {
		return (List) configs.get(javaProject);
	}
}
