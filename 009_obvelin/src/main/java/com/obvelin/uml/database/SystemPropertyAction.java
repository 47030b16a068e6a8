/*
 * Reads one system property as a privileged action; an unset property gives null, and a null or
 * empty name throws, as System.getProperty does.
 */
package com.obvelin.uml.database;

import java.security.PrivilegedAction;

class SystemPropertyAction implements PrivilegedAction {
	//
	// Constructors
	//
	SystemPropertyAction(PrivilegedAccessorImpl pa, String propertyName) {
		this.pa = pa;
		systemPropertyName = propertyName;
	}
    
	public Object run() {
		return System.getProperty(systemPropertyName);
	}
    
    //
    // Members
    //
    final PrivilegedAccessorImpl pa;
	private final String systemPropertyName;
}
