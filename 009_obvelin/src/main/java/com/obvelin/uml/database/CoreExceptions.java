package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Turns failures into CoreExceptions of the database plug-in, and file locations into the URLs
 * that generated files name them by.
 */
public class CoreExceptions {

	/**
	 * Returns an error CoreException of the plug-in with the message and its cause.
	 */
	public static CoreException create(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR,
				DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, message, cause));
	}

	/**
	 * Returns the file URL of a file location, as a generated file's doctype names its DTD
	 * (DatabaseData.hasDerivedDtd reads it back).
	 */
	public static String convert(String location) {
		return new File(location).toURI().toString();
	}
}
