/*
 * Wraps a JDT hierarchy scope of the base type, built once in the constructor, and forwards every
 * scope query and setting to it. Only encloses on a Java element differs: when includeType is
 * false the base type itself is reported as outside, so a search lists its supertypes and subtypes
 * without it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;

/**
 * Search scope of the type dialogs: the hierarchy of a base type, with or without the base type
 * itself.
 */
class ExceptionTypeFilter implements IJavaSearchScope {

	private final IType type;

	private final boolean includeType;

	private final IJavaSearchScope hierarchy;

	ExceptionTypeFilter(IType type, boolean includeType) throws JavaModelException {
		this.type = type;
		this.includeType = includeType;
		// A JavaModelException from building the hierarchy leaves the constructor, so no filter
		// exists for that type.
		this.hierarchy = SearchEngine.createHierarchyScope(type);
	}

	/**
	 * Path queries are not filtered, so the base type's file still counts as enclosed here.
	 */
	public boolean encloses(String resourcePath) {
		return hierarchy.encloses(resourcePath);
	}

	public boolean encloses(IJavaElement element) {
		if (!includeType && type.equals(element)) {
			return false;
		}
		return hierarchy.encloses(element);
	}

	public IPath[] enclosingProjectsAndJars() {
		return hierarchy.enclosingProjectsAndJars();
	}

	public boolean includesBinaries() {
		return hierarchy.includesBinaries();
	}

	public boolean includesClasspaths() {
		return hierarchy.includesClasspaths();
	}

	public void setIncludesBinaries(boolean includesBinaries) {
		hierarchy.setIncludesBinaries(includesBinaries);
	}

	public void setIncludesClasspaths(boolean includesClasspaths) {
		hierarchy.setIncludesClasspaths(includesClasspaths);
	}
}
