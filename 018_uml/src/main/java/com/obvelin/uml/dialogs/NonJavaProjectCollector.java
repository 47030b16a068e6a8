/*
 * Treats a name as known only when it was already collected from the selection, and never looks it
 * up in the project.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;

public class NonJavaProjectCollector extends ProjectCollector {

	public NonJavaProjectCollector(IProject project) {
		super(project);
	}

	public boolean isKnownType(String name) {
		return items.contains(name);
	}

}
