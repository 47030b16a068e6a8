/*
 * Filename filter for FileContentProvider. It keeps every directory so folders stay browsable,
 * plus any file whose name ends with one of the owner's extensions, for example "icon.png" for
 * "png".
 */
package com.obvelin.uml.dialogs;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {

	ExtensionFilter(final FileContentProvider owner) {
		super();

		this.owner = owner;
	}

	public boolean accept(File path, String name) {
		File child = new File(path, name);
		if (child.isDirectory())
			return true;
		else
			return matchesExtension(name);
	}

	private boolean matchesExtension(String fileName) {
		for (int i = 0; i < owner.extensions.length; i++) {
			if (fileName.endsWith(owner.extensions[i]))
                return true;
        }
		return false;
	}

	final FileContentProvider owner;

}
