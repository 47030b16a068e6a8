/*
 * Collects Java search matches into a list, keeping only exact matches whose enclosing element is
 * a type; the list grows as accept is called and is read through getResults.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchResultCollector;

class TypeSearchCollector implements IJavaSearchResultCollector {
	IProgressMonitor monitor;
	List results = new ArrayList();
	public void aboutToStart() {
	}
	public void accept(IResource resource, int start, int end,
			IJavaElement enclosingElement, int accuracy) {
		if (accuracy == IJavaSearchResultCollector.EXACT_MATCH
				&& enclosingElement instanceof IType)
			results.add(enclosingElement);
	}
	public void done() {
	}
	public IProgressMonitor getProgressMonitor() {
		// Falls back lazily to the plug-in's shared default monitor and stores it, so later calls
		// return that same monitor.
		if (monitor == null)
			monitor = UMLPlugin.defaultMonitor;
		return monitor;
	}
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
	public List getResults() {
		return results;
	}
}
