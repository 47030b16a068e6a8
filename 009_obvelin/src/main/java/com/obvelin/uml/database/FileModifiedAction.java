/*
 * Wraps File.lastModified as a privileged action, boxing it into a Long; a missing file yields 0,
 * as File.lastModified does.
 */
package com.obvelin.uml.database;

import java.io.File;
import java.security.PrivilegedAction;

class FileModifiedAction implements PrivilegedAction {
	//
	// Constructors
	//
	FileModifiedAction(PrivilegedAccessorImpl pa, File file) {
		this.pa = pa;
		this.file = file;
	}

	//
	// Methods
	//

	public Object run() {
		return new Long(file.lastModified());
	}
    
    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final File file;
}
