package com.obvelin.uml.dialogs;

import java.io.File;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A file viewer sorter.
 */
public class FileViewerSorter extends ViewerSorter {
	protected FileViewerSorter() {

	}

	/**
	 * Returns the category of the given element. Files are sorted after all
	 * other elements.
	 * 
	 * @param element
	 *            the element
	 * @return int the category
	 */
	public int category(Object element) {
		// Regular files get category 1, so folders and root labels (0) list first. The sorter
		// orders by label within a category.
		if (element instanceof File) {
			if (((File) element).isFile())
				return 1;
			else
				return 0;
        }
		return 0;
	}
}
