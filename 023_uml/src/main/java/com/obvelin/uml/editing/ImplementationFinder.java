/*
 * Finds the classes in a method's type hierarchy that carry a concrete version of it, and the
 * concrete method within a given class.
 */
package com.obvelin.uml.editing;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;

public class ImplementationFinder {

	public static IType[] findImplementations(IMethod method)
			throws JavaModelException {
		List result = new ArrayList();
		IType declaringType = method.getDeclaringType();
		ITypeHierarchy hierarchy = declaringType.newTypeHierarchy(null);
		// Only classes from the hierarchy are checked, not interfaces; the null progress monitor
		// means no progress is reported.
		IType[] all = hierarchy.getAllClasses();
		for (int i = 0; i < all.length; i++) {
			IType type = all[i];
			if (findImplementation(method, type) != null) {
				result.add(type);
			}
		}
		return (IType[]) result.toArray(new IType[result.size()]);
	}

	public static IMethod findImplementation(IMethod declaring, IType type)
			throws JavaModelException {
		IMethod[] methods = type.findMethods(declaring);
		if (methods == null) {
			return null;
		}
		for (int j = 0; j < methods.length; j++) {
			int flags = methods[j].getFlags();
			// The declaring method itself is accepted even if it is abstract; any other abstract
			// or synthetic match is skipped and the next candidate tried.
			if (!declaring.equals(methods[j])
					&& (Flags.isAbstract(flags) || Flags.isSynthetic(flags))) {
				// Skip abstract and synthetic methods.
				continue;
			}
			return methods[j];
		}
		return null;
	}
}
