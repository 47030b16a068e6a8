package com.obvelin.uml.diagram;

import java.util.Set;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

/**
 * Decides which packages a dependency walk enters and which of their dependencies it keeps.
 */
public interface FilterCriteria {

	public boolean acceptPackage(IPackageFragment pkg) throws JavaModelException;

	public boolean accepts(IPackageFragment sourcePkg, Dependency dependency) throws JavaModelException;

	/**
	 * Adds to names the names of both ends of each dependency of the entered package that these
	 * criteria keep and the task selects.
	 */
	public void collect(AbstractClassDiagramBase task, IPackageFragment pkg, Set names) throws JavaModelException;

	/**
	 * Called once the walk is over.
	 */
	public void reset();
}
