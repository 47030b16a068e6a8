/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.util.Log of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Log {

	/**
	 * Writes an information entry with the code, message and throwable to the plug-in's log.
	 */
	public static void info(Plugin plugin, int code, String message, Throwable throwable) {
		String id = plugin.getBundle() == null ? "" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
		plugin.getLog().log(new Status(IStatus.INFO, id, code, message == null ? "" : message, throwable)); //$NON-NLS-1$
	}
}
