/*
 * Looks up a named resource stream as a privileged action, using the given class loader, or the
 * system class loader's resources when that loader is null.
 */
package com.obvelin.uml.database;

import java.security.PrivilegedAction;

class ResourceStreamAction implements PrivilegedAction {
	//
	// Constructors
	//
	ResourceStreamAction(PrivilegedAccessorImpl pa, ClassLoader loader, String resourceName) {
		this.pa = pa;
		this.loader = loader;
		this.resourceName = resourceName;
	}
    
	public Object run() {
		// Null comes back when the resource is not found, and openResourceStream returns it
		// unchanged.
		if (loader == null) {
			return ClassLoader.getSystemResourceAsStream(resourceName);
		} else {
			return loader.getResourceAsStream(resourceName);
		}
	}
    
    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final ClassLoader loader;
	private final String resourceName;
}
