package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One step of an element dialog's apply, run by the command executor with the other steps
 * of the same apply. The callbacks mark the start, end, cancellation or failure of the run.
 */
public interface EditCommand {

	void onStart(IProgressMonitor monitor);

	void onEnd(IProgressMonitor monitor);

	void onCancel(IProgressMonitor monitor);

	void onError(Exception t);

	/**
	 * @return the compilation unit modifier to commit after the step, or null
	 */
	CompilationUnitRewriter getPostAction();

	boolean getEnabled();

	void setEnabled(boolean enabled);

	void applyChanges(IProgressMonitor monitor);
}
