/*
 * Adapts a workspace runnable to IRunnableWithProgress so it can run under a JFace progress
 * context, executing it through JavaCore.run with the caller's monitor.
 */
package com.obvelin.database.ui.action;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WorkbenchRunnableAdapter implements IRunnableWithProgress {

	private IWorkspaceRunnable runnable;
	public WorkbenchRunnableAdapter(IWorkspaceRunnable runnable) {
		this.runnable = runnable;
	}
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			JavaCore.run(runnable, monitor);
		}catch(OperationCanceledException e) {
			// Cancellation becomes InterruptedException carrying the same message, as the progress
			// interface expects; a core failure is wrapped so its cause stays reachable.
			throw new InterruptedException(e.getMessage());
		}catch(CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
