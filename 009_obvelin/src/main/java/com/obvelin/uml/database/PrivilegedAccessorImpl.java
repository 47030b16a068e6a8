/*
 * Runs each accessor operation through AccessController.doPrivileged, so the reads use this code's
 * own permissions rather than those of its callers. Each method builds a small action object
 * holding its arguments, then casts or unboxes the Object that the action returns. The three class
 * loader actions turn a SecurityException into null instead of throwing.
 */
package com.obvelin.uml.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;

class PrivilegedAccessorImpl extends PrivilegedAccessor {

	PrivilegedAccessorImpl() {
	}

	//
	// Implementation methods
	//

	@Override
	public ClassLoader getContextClassLoader() {
		return (ClassLoader) AccessController
				.doPrivileged(new ContextClassLoaderAction(this));
	}

	@Override
	public ClassLoader getSystemClassLoader() {
		return (ClassLoader) AccessController
				.doPrivileged(new SystemClassLoaderAction(this));
	}

	@Override
	public ClassLoader getParentClassLoader(ClassLoader cl) {
		// A null cl makes ParentClassLoaderAction throw NullPointerException, which doPrivileged
		// passes on unchanged.
		return (ClassLoader) AccessController.doPrivileged(new ParentClassLoaderAction(
				this, cl));
	}

	@Override
	public String getSystemProperty(String propertyName) {
		return (String) AccessController.doPrivileged(new SystemPropertyAction(
				this, propertyName));
	}

	@Override
	public FileInputStream openFileStream(File file) {
		try {
			try {
				return (FileInputStream) AccessController
						.doPrivileged(new FileStreamAction(this, file));
			} catch (PrivilegedActionException ex) {
				// FileStreamAction can only throw FileNotFoundException, so the wrapped cause is
				// cast back to that type.
				throw (FileNotFoundException) ex.getException();
			}
		} catch (Throwable t) {
			// Everything caught here, including that unwrapped exception, leaves unchecked through
			// rethrow without being wrapped.
			throw rethrow(t);
		}
	}

	@Override
	public InputStream openResourceStream(ClassLoader loader, String resourceName) {
		return (InputStream) AccessController
				.doPrivileged(new ResourceStreamAction(this, loader,
						resourceName));
	}

	@Override
	public boolean fileExists(File file) {
		// The Boolean and Long casts below match what FileExistsAction and FileModifiedAction
		// return from run.
		return ((Boolean) AccessController
				.doPrivileged(new FileExistsAction(this, file))).booleanValue();
	}

	@Override
	public long fileLastModified(File file) {
		return ((Long) AccessController
				.doPrivileged(new FileModifiedAction(this, file))).longValue();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
