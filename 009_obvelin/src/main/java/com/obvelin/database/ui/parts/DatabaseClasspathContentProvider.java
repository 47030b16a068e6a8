package com.obvelin.database.ui.parts;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * The entries of a driver class path, kept in the order given: the order is the class path's.
 */
public class DatabaseClasspathContentProvider extends ExternalToolsContentProvider {

	@Override
	protected ViewerSorter getSorter() {
		return null;
	}
}
