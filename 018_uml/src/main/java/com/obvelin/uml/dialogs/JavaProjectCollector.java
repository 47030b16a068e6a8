/*
 * Resolves type names on demand for a selected Java project. A name not yet collected is looked up
 * in the project and added to the items when found. Names that fail are remembered so they are not
 * looked up again.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IType;

public class JavaProjectCollector extends ProjectCollector {
	protected Collection unresolvedNames = new HashSet();

	public JavaProjectCollector(IProject project) {
		super(project);
	}

	public boolean isKnownType(String name) {
		// The negative cache is checked before items, so a name that failed once stays unknown for
		// the life of this collector.
		if (unresolvedNames.contains(name)) {
			return false;
		}
		if (items.contains(name)) {
			return true;
		}
		String javaClassName = AccessorResolver.getInstance()
				.toJavaTypeName(name);
		IType type = UMLJavaBridge.findTypeByName(getProject(),
				javaClassName);
		if (type != null && type.exists()) {
			// Collecting from the type can add more names to items, even when this call then
			// returns false.
			TypeCollector
					.collectFromType(type, items, 2);
			IResource resource = type.getResource();
			// The name counts as known only if collecting actually added it and the type's
			// resource is not excluded.
			if (items.contains(name) && resource != null
					&& !ElementUtil2.isExcluded(resource)) {
				return true;
			}
		}
		unresolvedNames.add(name);
		return false;
	}
}
