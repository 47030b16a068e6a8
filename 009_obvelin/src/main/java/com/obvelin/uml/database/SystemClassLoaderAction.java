/*
 * Reads the system class loader as a privileged action, returning null instead of throwing when a
 * SecurityException blocks the read.
 */
package com.obvelin.uml.database;

import java.security.PrivilegedAction;

class SystemClassLoaderAction implements PrivilegedAction {
	//
	// Constructors
	//
	SystemClassLoaderAction(PrivilegedAccessorImpl pa) {
		this.pa = pa;
	}
    
	public Object run() {
		ClassLoader cl = null;
		try {
			cl = ClassLoader.getSystemClassLoader();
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
