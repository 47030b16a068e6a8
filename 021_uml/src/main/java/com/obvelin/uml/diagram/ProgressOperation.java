/*
 * Contract for an operation driven through an IProgressMonitor: prepare, run and finish may throw
 * JavaModelException and cancel may not, while the finished flag, any error and the EditResult are
 * exposed to the caller.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This operation should show its progress.
 */
public interface ProgressOperation {
	public boolean isFinished();

	public void setFinished(boolean finished);

	public void setError(Exception exc);

	public void prepare(IProgressMonitor monitor) throws JavaModelException;

	public void run(IProgressMonitor monitor) throws JavaModelException;

	public void finish(IProgressMonitor monitor) throws JavaModelException;

	public void cancel(IProgressMonitor monitor);

	public EditResult getResult();
}
