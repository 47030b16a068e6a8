package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * Abstract implementation of elements provider.
 * 
 */
abstract class AbstractElementSource implements ElementIndex {
	/**
	 * The Project of the model.
	 */
	protected IJavaProject javaProject;

	final ElementSourceEditModule owner;

	/**
	 * @param module
	 * @param javaProject
	 */
	public AbstractElementSource(ElementSourceEditModule module, IJavaProject javaProject) {
		this.owner = module;
		this.javaProject = javaProject;
	}

	/**
	 * Collect all elements with progress.
	 */
	public void load(IProgressMonitor monitor) {
		// nothing to load by default
	}

	/**
	 * Return true if the elem is contained in the source.
	 * 
	 * @param element
	 * @return true/false
	 */
	abstract public boolean contains(IJavaElement element);

	/**
	 * Return true if the named elem is contained in the source.
	 * 
	 * @param typeName
	 * @return true/false
	 */
	public boolean hasName(String typeName) {
		// Two steps: resolve the name, then check scope; a name the source cannot resolve always
		// reports false.
		IJavaElement orig = getElement(typeName);
		if (orig != null) {
			return contains(orig);
		}
		return false;
	}

	/**
	 * Return a named elem if contained in the source.
	 * 
	 * @param typeName
	 * @return IJavaElement/null
	 */
	abstract public IJavaElement getElement(String typeName);

	/**
	 * Return a collection of all sub-types of type.
	 * 
	 * @param type
	 * @return Collection of IType
	 */
	abstract public Collection getSubtypes2(IType type);

	public IJavaProject getProject3() {
		return javaProject;
	}

	/**
	 * @param javaProject2
	 */
	public void setJavaProject(IJavaProject javaProject2) {
		javaProject = javaProject2;
	}
}
