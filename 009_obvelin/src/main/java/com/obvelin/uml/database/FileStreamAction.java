/*
 * Opens a FileInputStream as a privileged exception action; a FileNotFoundException reaches
 * PrivilegedAccessorImpl wrapped in a PrivilegedActionException, which openFileStream unwraps.
 */
package com.obvelin.uml.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.PrivilegedExceptionAction;

class FileStreamAction implements PrivilegedExceptionAction {
	//
	// Constructors
	//
	FileStreamAction(PrivilegedAccessorImpl pa, File file) {
		this.pa = pa;
		this.file = file;
	}
    
	public Object run() throws FileNotFoundException {
		return new FileInputStream(file);
	}

    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final File file;
}
