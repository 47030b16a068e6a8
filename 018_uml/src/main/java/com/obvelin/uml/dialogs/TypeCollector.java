/*
 * Gathers computed element names of Java types into a caller-supplied collection, walking down
 * from a package fragment root to its package fragments, their compilation units, each top-level
 * type and its direct member types. The unit and type levels each apply the same scope test to
 * their resource, so a top-level type's name is added only when both its unit and the type pass.
 * Java model failures are logged and end only the level that raised them, and names already added
 * stay in the collection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.diagram.PluginLog;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class TypeCollector {

	// As in TypeCollector2: SCOPE_SOURCE keeps types of read-only resources (or none, as in an
	// outside archive), SCOPE_BINARY those of writable ones.
	public static final int SCOPE_ALL = 0;
	public static final int SCOPE_SOURCE = 1;
	public static final int SCOPE_BINARY = 2;

	/**
	 * Adds the type's own name, then one level of member types from getTypes; members of members
	 * are not visited, and member types are not tested against the scope again. A scope value
	 * other than the three constants matches no branch, so nothing is added.
	 */
	public static void collectFromType(IType type, Collection collection, int scope) {

		NameSupport nameProvider = DiagramNameHelper.getModelLoader();
		IResource resource = type.getResource();
		boolean accept = (scope == SCOPE_SOURCE && EclipseUtils.isReadOnly(resource)) || (scope == SCOPE_BINARY && !EclipseUtils.isReadOnly(resource)) || (scope == SCOPE_ALL);
		if (!accept) {
			return;
		}

		if (JavaModelHelper.isNamedJavaType(type)) {
			collection.add(nameProvider.computeElementName(type));
		}

		try {
			IType[] typelist = type.getTypes();

			for (int i = 0; i < typelist.length; i++) {
				if (JavaModelHelper.isNamedJavaType(typelist[i])) {
					collection.add(nameProvider.computeElementName(typelist[i]));
				}
			}

		} catch (JavaModelException exception) {
			PluginLog.logException(exception);
		}
	}

	/**
	 * Tests the unit's resource, then hands each top-level type to collectFromType, which tests
	 * that type's resource again under the same scope.
	 */
	public static void collectFromUnit(ICompilationUnit cu, Collection collection, int scope) {
		IResource resource = cu.getResource();
		boolean accept = (scope == SCOPE_SOURCE && EclipseUtils.isReadOnly(resource)) || (scope == SCOPE_BINARY && !EclipseUtils.isReadOnly(resource)) || (scope == SCOPE_ALL);
		if (!accept) {
			return;
		}

		try {
			IType[] typelist = cu.getTypes();
			IType current;
			for (int i = 0; i < typelist.length; i++) {
				current = typelist[i];
				collectFromType(current, collection, scope);
			}
		} catch (JavaModelException exception) {
			PluginLog.logException(exception);
		}
	}

	public static void collectFromPackage(IPackageFragment fragment, Collection collection, int scope) {

		try {
			// Binary fragments contribute nothing under any scope, so binary types are only found
			// by calling collectFromType or collectFromUnit directly.
			if (fragment.getKind() == IPackageFragmentRoot.K_BINARY) {
				return;
			}
			ICompilationUnit[] units = fragment.getCompilationUnits();

			for (int i = 0; i < units.length; i++) {
				collectFromUnit(units[i], collection, scope);
			}
		} catch (JavaModelException exception) {
			PluginLog.logException(exception);
		}
	}

	/**
	 * Only PACKAGE_FRAGMENT children are followed. Errors inside one package are caught in
	 * collectFromPackage, so the remaining packages are still visited.
	 */
	public static void collectFromRoot(IPackageFragmentRoot fragmentRoot, Collection collection, int scope) {
		try {
			if (fragmentRoot.getKind() == IPackageFragmentRoot.K_BINARY) {
				return;
			}

			IJavaElement[] elements = fragmentRoot.getChildren();

			for (int i = 0; i < elements.length; i++) {
				if (elements[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					collectFromPackage((IPackageFragment) elements[i], collection, scope);
				}
			}

		} catch (JavaModelException exception) {
			PluginLog.logException(exception);
		}
	}

}
