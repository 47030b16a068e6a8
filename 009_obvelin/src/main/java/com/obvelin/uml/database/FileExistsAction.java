/*
 * Wraps File.exists as a privileged action for PrivilegedAccessorImpl, boxing the result into a
 * Boolean that fileExists unboxes.
 */
package com.obvelin.uml.database;

import java.io.File;
import java.security.PrivilegedAction;

class FileExistsAction implements PrivilegedAction {
	//
	// Constructors
	//
	FileExistsAction(PrivilegedAccessorImpl pa, File file) {
		this.pa = pa;
		this.file = file;
	}

	//
	// Methods
	//

	public Object run() {
		return new Boolean(file.exists());
	}
    
    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final File file;
}
