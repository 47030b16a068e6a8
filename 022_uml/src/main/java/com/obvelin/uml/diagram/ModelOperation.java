/*
 * Lifecycle contract for a model whose open, reconcile and save may throw JavaModelException: each
 * step reports to a progress monitor, and the model also carries a dirty flag, an error-reporting
 * hook and a CompilationUnitRewriter.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public interface ModelOperation {
	boolean isDirty();

	void setDirty(boolean dirty);

	void reportError(Exception exception);

	void reconcile(IProgressMonitor monitor) throws JavaModelException;

	void open(IProgressMonitor monitor) throws JavaModelException;

	void save(IProgressMonitor monitor) throws JavaModelException;

	void close(IProgressMonitor monitor);

	CompilationUnitRewriter getEditContext();
}
