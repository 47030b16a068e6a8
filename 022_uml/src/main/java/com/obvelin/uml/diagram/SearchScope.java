package com.obvelin.uml.diagram;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * Search contract for one Java project: name checks, lookup of a name to an element, filtering and
 * subtype listing.
 */
public interface SearchScope {

	void search(IProgressMonitor monitor);

	/**
	 * @param element
	 * @return true if element is accepted
	 */
	boolean isAccepted(IJavaElement element);

	/**
	 * @param text
	 * @return true if name is okay
	 */
	boolean isValidName(String text);

	/**
	 * @param text
	 * @return corresponding element for given name
	 */
	IJavaElement findElement(String text);

	/**
	 * @param type
	 * @return collection with all sub types of given search item
	 */
	Collection getSubtypes(IType type);

	/**
	 * @return related project
	 */
	IJavaProject getProject();
}
