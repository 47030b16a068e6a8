/*
 * Gathers the element names, as computed by the diagram model loader, of named Java source types
 * into a caller's collection. The overloads descend from a package fragment root to its package
 * fragments, their compilation units, each top-level type and its direct member types, skipping
 * binary roots and fragments and applying the scope filter at compilation unit and type level.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.dialogs.NameSupport;

import java.util.Collection;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Uses a scope parameter to load also elements from read-only packages (that is
 * packages inside the class path of an element).
 */
public class TypeCollector2 {

	/**
	 * SCOPE_INSIDE keeps only resources EclipseUtils.isReadOnly accepts, SCOPE_OUTSIDE only those
	 * it rejects, SCOPE_ALL everything; any other value collects nothing.
	 */
	public static final int SCOPE_ALL = 0;
	public static final int SCOPE_INSIDE = 1;
	public static final int SCOPE_OUTSIDE = 2;

	public static void collectTypes(IType type, Collection collection, int scope) {
		NameSupport loader = DiagramNameHelper.getModelLoader();
		IResource resource = type.getResource();
		if ((scope == SCOPE_INSIDE && EclipseUtils.isReadOnly(resource))
				|| (scope == SCOPE_OUTSIDE && !EclipseUtils.isReadOnly(resource))
				|| (scope == SCOPE_ALL)) {
			if (JavaModelHelper.isNamedJavaType(type)) {
				collection.add(loader.computeElementName(type));
			}
			try {
				// Only direct member types are added here, with no scope check of their own and no
				// further recursion, so a type nested two levels deep is not collected.
				IType[] types = type.getTypes();
				for (int i = 0; i < types.length; i++) {
					if (JavaModelHelper.isNamedJavaType(types[i])) {
						collection.add(loader.computeElementName(types[i]));
					}
				}
			} catch (JavaModelException e) {
				// Errors are logged and swallowed; names added before the failure stay in the
				// collection.
				PluginLog.logException(e);
			}
		}
	}

	public static void collectTypes(ICompilationUnit icu, Collection collection, int scope) {
		IResource resource = icu.getResource();
		if ((scope == SCOPE_INSIDE && EclipseUtils.isReadOnly(resource))
				|| (scope == SCOPE_OUTSIDE && !EclipseUtils.isReadOnly(resource))
				|| (scope == SCOPE_ALL)) {
			try {
				IType[] types = icu.getTypes();
				for (int i = 0; i < types.length; i++) {
					collectTypes(types[i], collection, scope);
				}
			} catch (JavaModelException e) {
				PluginLog.logException(e);
			}
		}
	}

	public static void collectTypes(IPackageFragment fragment, Collection collection, int scope) {
		// skip class files
		try {
			// Binary fragments are skipped, so class-file types are never collected.
			if (fragment.getKind() == IPackageFragmentRoot.K_BINARY) {
				return;
			}
			ICompilationUnit[] icus = fragment.getCompilationUnits();
			for (int i = 0; i < icus.length; i++) {
				collectTypes(icus[i], collection, scope);
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
	}

	public static void collectTypes(IPackageFragmentRoot fragmentRoot, Collection collection,
			int scope) {
		// skip class files
		try {
			if (fragmentRoot.getKind() == IPackageFragmentRoot.K_BINARY) {
				return;
			}
			IJavaElement[] packages = fragmentRoot.getChildren();
			for (int i = 0; i < packages.length; i++) {
				// Children that are not package fragments are ignored.
				if (packages[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					collectTypes((IPackageFragment) packages[i], collection, scope);
				}
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
	}
}
