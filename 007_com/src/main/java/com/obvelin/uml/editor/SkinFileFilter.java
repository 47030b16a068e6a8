/*
 * File name filter for a skin file tree: it accepts subfolders, except ones named "bin" or
 * starting with a dot, and files whose names end in one of the owner's extensions.
 */
package com.obvelin.uml.editor;

import java.io.File;
import java.io.FilenameFilter;

public final class SkinFileFilter implements FilenameFilter {
	public final FileTreeContentProvider owner;

	public SkinFileFilter(FileTreeContentProvider owner) {
		this.owner = owner;
	}

	public boolean accept(File dir, String name) {
		// accept directories that are neither hidden nor "bin"
		if (name.charAt(0) != '.' && !"bin".equals(name) && new File(dir, name).isDirectory()) //$NON-NLS-1$
			return true;

		return matchesExtension(name);
	}

	/**
	 * Reads the owner's extension list on each check; with ".skin" among them, "a.skin" is
	 * accepted and "a.txt" is not.
	 */
	private boolean matchesExtension(String name) {
		for (int i = 0; i < FileTreeContentProvider.getExtensions(this.owner).length; i++) {
			if (name.endsWith(FileTreeContentProvider.getExtensions(this.owner)[i]))
				return true;
		}
		return false;
	}
}
