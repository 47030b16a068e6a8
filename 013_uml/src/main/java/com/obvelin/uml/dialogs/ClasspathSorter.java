/*
 * Orders the classpath tree by category. Plugin names, library paths and all other non-entries
 * rank 0 and come first, followed by projects, source folders, libraries, variables and containers
 * in rising order.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.viewers.ViewerSorter;

class ClasspathSorter extends ViewerSorter {
	final PluginClasspathResolver owner;

	ClasspathSorter(PluginClasspathResolver owner) {
		this.owner = owner;
	}

	public int category(Object element) {
		// -1 matches no entry kind, so non-entries fall through to the checks below.
		int type = -1;
		if (element instanceof IClasspathEntry) {
			type = ((IClasspathEntry) element).getEntryKind();
		}

		switch (type) {
		case IClasspathEntry.CPE_CONTAINER:
			return 40;
		case IClasspathEntry.CPE_LIBRARY:
			return 30;
		case IClasspathEntry.CPE_PROJECT:
			return 10;
		case IClasspathEntry.CPE_VARIABLE:
			return 35;
		case IClasspathEntry.CPE_SOURCE:
			return 20;
		}

		if (element instanceof String) {
			return 0;
		}

		// pde libraries
		if (element instanceof IPath) {
			return 0;
		}

		return 0;
	}
}
