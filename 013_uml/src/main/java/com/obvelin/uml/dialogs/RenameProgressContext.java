/*
 * Supplies the runnable context for the JDT rename: it runs the operation directly on the calling
 * thread with the plugin-wide progress monitor, ignoring the fork and cancelable requests.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;

class RenameProgressContext implements IRunnableContext {
	final OperationEditPart owner;
	RenameProgressContext(OperationEditPart owner) {
		this.owner = owner;
	}

	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
			throws InvocationTargetException, InterruptedException {
		runnable.run(UMLPlugin.progressMonitor);
	}
}
