package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Search scope over one Java project. Nothing is prepared before a search, and a name is valid
 * when it names an element of the scope; subclasses say how names are looked up, which elements
 * they accept and what the subtypes of a type are.
 */
public abstract class SearchScopeAdapter implements SearchScope {

	private final IJavaProject project;

	public SearchScopeAdapter(IJavaProject project) {
		this.project = project;
	}

	public void search(IProgressMonitor monitor) {
	}

	public boolean isValidName(String text) {
		return findElement(text) != null;
	}

	public IJavaProject getProject() {
		return project;
	}
}
