/*
 * Viewer comparer that matches tree elements by their PathCache path when one is cached, so a File
 * and its platform path string can compare equal; otherwise the default comparison applies.
 */
package com.obvelin.uml.dialogs;

import java.io.File;

import org.eclipse.jdt.internal.ui.packageview.DefaultElementComparer;

class FileElementComparer extends DefaultElementComparer {

	FileElementComparer(final FileSelectionDialog owner) {
		super();

		this.owner = owner;
	}

	/**
	 * Compares the elements using their cached paths where available.
	 */
	public boolean equals(Object left, Object right) {
		// When one side has a cached path, a File on the other side is reduced to getPath(). For
		// example, a File cached as "platform:/plugin/a.gif" compared against a String compares
		// the two strings.
		Object leftPath = PathCache.getCachedPath(left);
		if (leftPath != null) {
			left = leftPath;
			if (right instanceof File) {
				right = ((File) right).getPath();
			}
		}
		Object rightPath = PathCache.getCachedPath(right);
		if (rightPath != null) {
			if (left instanceof File) {
				left = ((File) left).getPath();
			}
			right = rightPath;
		}
		return super.equals(left, right);
	}

	final FileSelectionDialog owner;
}
