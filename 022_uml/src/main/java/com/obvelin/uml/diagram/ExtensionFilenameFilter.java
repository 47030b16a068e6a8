package com.obvelin.uml.diagram;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This filename filter accepts directories, as well as files whose name ends
 * with one of the extensions of the source.
 */
public final class ExtensionFilenameFilter implements FilenameFilter {
	public final FileTreeContentProvider extensionSource;

	public ExtensionFilenameFilter(FileTreeContentProvider extensionSource) {
		super();
		this.extensionSource = extensionSource;
	}

	// @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	public boolean accept(File dir, String name) {
		File file = new File(dir, name);
		// Directories are always accepted so browsing can descend into them.
		if (file.isDirectory()) {
			return true;
		} else {
			return hasMatchingExtension(name);
		}
	}

	private boolean hasMatchingExtension(String name) {
		// The extensions are fetched again on every pass. An empty list accepts no files.
		for (int k = 0; k < FileTreeContentProvider.getRoots(extensionSource).length; k++) {
			// This is a case-sensitive suffix match. Without a leading dot, "usd" would also match
			// "xusd".
			if (name.endsWith(FileTreeContentProvider.getRoots(extensionSource)[k])) {
				return true;
			}
		}
		return false;
	}
}
