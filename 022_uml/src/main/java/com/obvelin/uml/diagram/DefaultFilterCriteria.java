package com.obvelin.uml.diagram;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

/**
 * Enters each package once per walk and keeps every dependency.
 */
public class DefaultFilterCriteria implements FilterCriteria {

	/**
	 * When set, packages outside source folders are not entered.
	 */
	private final boolean sourceOnly;

	private final Set visited = new HashSet();

	public DefaultFilterCriteria(boolean sourceOnly) {
		this.sourceOnly = sourceOnly;
	}

	public boolean acceptPackage(IPackageFragment pkg) throws JavaModelException {
		if (sourceOnly && pkg.getKind() != IPackageFragmentRoot.K_SOURCE) {
			return false;
		}
		return visited.add(pkg);
	}

	public boolean accepts(IPackageFragment sourcePkg, Dependency dependency) throws JavaModelException {
		return true;
	}

	public void reset() {
		visited.clear();
	}
}
