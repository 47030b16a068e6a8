package com.obvelin.uml.contextmenu;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Wrapper for elements of class cycles.
 */
public final class CycleElementWrapper {

	/** The wrapped element */
	public final IJavaElement element;

	// Constructor

	/**
	 * Creates a new {@link CycleElementWrapper} instance.<br>
	 * 
	 * @param element
	 *            a wrapped element.
	 */
	public CycleElementWrapper(IJavaElement element) {
		// Each wrapper is its own tree node, so the same element in two cycles gives two distinct
		// nodes.
		this.element = element;
	}
}
