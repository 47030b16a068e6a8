/*
 * Default filter for a package dependency walk. acceptPackage lets each package through once,
 * remembering it in a set that lives until reset. collect adds the names of package pairs linked
 * by a UML client dependency that the task selects.
 */
package com.obvelin.uml.diagram;

import java.util.HashSet;
import java.util.Iterator;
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
		// Set.add returns false for a package seen before, so that package is refused; a package
		// rejected as non-source is never recorded.
		return visited.add(pkg);
	}

	public boolean accepts(IPackageFragment sourcePkg, Dependency dependency) throws JavaModelException {
		return true;
	}

	/**
	 * Package level: the UML client dependencies of the package.
	 */
	public void collect(AbstractClassDiagramBase task, IPackageFragment pkg, Set names) throws JavaModelException {
		org.eclipse.uml2.uml.Package model = ProjectModelFacade.findPackage(task.element.getProject(), pkg);
		if (model != null) {
			for (Iterator d = model.getClientDependencies().iterator(); d.hasNext();) {
				Dependency dependency = (Dependency) d.next();
				if (accepts(pkg, dependency)) {
					// Only the first supplier is read, so each dependency needs at least one
					// supplier, and that supplier must be a UML Package.
					String supplier = ((org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0)).getName();
					// Both ends are added only for a selected pair, and repeated names collapse in
					// the set.
					if (task.isSelected(pkg.getElementName(), supplier)) {
						names.add(pkg.getElementName());
						names.add(supplier);
					}
				}
			}
		}
	}

	public void reset() {
		visited.clear();
	}
}
