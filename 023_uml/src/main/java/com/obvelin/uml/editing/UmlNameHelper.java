package com.obvelin.uml.editing;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Names of UML elements and Java types as the editing classes look them up.
 */
public class UmlNameHelper {

	public static String getUMLFullQualifiedName(NamedElement element) {
		return UMLModelHelper.getUMLFullQualifiedName(element);
	}

	/**
	 * The qualified name typeName stands for inside owner, null when it does not resolve.
	 */
	public static String resolveTypeName(IType owner, String typeName) {
		try {
			String[][] resolved = owner.resolveType(typeName);
			if (resolved == null || resolved.length == 0) {
				return null;
			}
			return resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * The type of the project's class path with the qualified name fqn, null when there is none.
	 */
	public static IType findType(IProject project, String fqn) {
		try {
			return JavaCore.create(project).findType(fqn);
		} catch (JavaModelException e) {
			return null;
		}
	}
}
