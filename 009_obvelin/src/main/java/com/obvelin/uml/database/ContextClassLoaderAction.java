/*
 * Reads the current thread's context class loader as a privileged action for
 * PrivilegedAccessorImpl, returning null instead of throwing when a SecurityException blocks the
 * read.
 */
package com.obvelin.uml.database;

import java.security.PrivilegedAction;

class ContextClassLoaderAction implements PrivilegedAction {
	//
	// Constructors
	//
	ContextClassLoaderAction(PrivilegedAccessorImpl pa) {
		this.pa = pa;
	}

	//
	// Methods
	//

	public Object run() {
		ClassLoader cl = null;
		try {
			cl = Thread.currentThread().getContextClassLoader();
		} catch (SecurityException ex) {
			// do nothing return null.
		}
		return cl;
	}
    
    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
}
