/*
 * Reads a class loader's parent as a privileged action, returning null when the read is blocked by
 * a SecurityException.
 */
package com.obvelin.uml.database;

import java.security.PrivilegedAction;

class ParentClassLoaderAction implements PrivilegedAction {
	//
	// Constructors
	//
	ParentClassLoaderAction(PrivilegedAccessorImpl pa, ClassLoader cl) {
		this.pa = pa;
		clLoader = cl;
	}
    
	public Object run() {
		ClassLoader clParent = null;
		try {
			clParent = clLoader.getParent();
		} catch (SecurityException ex) {
			// do nothing return null.
		}
		// A loader reported as its own parent is returned as null, the same result as having no
		// parent.
		return (clParent == clLoader) ? null : clParent;
	}

    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final ClassLoader clLoader;
}
