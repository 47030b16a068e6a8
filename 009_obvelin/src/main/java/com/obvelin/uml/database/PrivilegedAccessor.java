/*
 * Gives one shared accessor for class loaders, system properties, resource streams and file
 * checks. The static block picks PrivilegedAccessorImpl when java.security.AccessController can be
 * loaded and this plain class otherwise, and getInstance returns that single object. The plain
 * versions read directly, and their three class loader getters return null.
 */
package com.obvelin.uml.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Utility class to read system information depending on the availability to
 * execute in privileged mode.
 */
public class PrivilegedAccessor {
	private static final Object INSTANCE;

	static {
		Object accessor = null;
		try {
			// Class.forName only probes whether the class is available. Any Throwable leaves
			// accessor null, so the finally block falls back to this plain class.
			Class.forName("java.security.AccessController");
			accessor = new PrivilegedAccessorImpl();
		} catch (Throwable t) {
			// Do nothing, AccessController is not available.
		} finally {
			if (accessor == null)
				accessor = new PrivilegedAccessor();
		}
		INSTANCE = accessor;
	}

	PrivilegedAccessor() {
	}

	//
	// Static methods
	//

	public static PrivilegedAccessor getInstance() {
		return (PrivilegedAccessor) INSTANCE;
	}

	//
	// Implementation methods
	//

	public ClassLoader getContextClassLoader() {
		return null;
	}

	public ClassLoader getSystemClassLoader() {
		return null;
	}

	public ClassLoader getParentClassLoader(ClassLoader cl) {
		return null;
	}

	public String getSystemProperty(String propertyName) {
		return System.getProperty(propertyName);
	}

	public FileInputStream openFileStream(File file) {
		try {
			return new FileInputStream(file);
		} catch (Throwable t) {
			// rethrow lets the checked FileNotFoundException escape without a throws clause. The
			// throw keyword satisfies the compiler, although rethrow itself never returns.
			throw rethrow(t);
		}
	}

	public InputStream openResourceStream(ClassLoader loader,
			String resourceName) {
		// A null loader means the system class loader's resources are searched.
		if (loader == null) {
			return ClassLoader.getSystemResourceAsStream(resourceName);
		} else {
			return loader.getResourceAsStream(resourceName);
		}
	}

	public boolean fileExists(File file) {
		return file.exists();
	}

	public long fileLastModified(File file) {
		return file.lastModified();
	}

	/**
	 * The cast to T is erased at run time, so any Throwable, checked or not, is thrown unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
