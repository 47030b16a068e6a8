/*
 * Contract for work that is prepared and applied with a progress monitor and can be asked whether
 * it is empty or dirty.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ProgressHandler {

	/**
	 * Does nothing: prepare reports true, apply has no effect, and it reports itself as neither
	 * empty nor dirty.
	 */
	public static final ProgressHandler NO_OP = new ProgressHandler() {

		public boolean prepare(IProgressMonitor monitor) {
			// NO_OP
			return true;
		}

		public void apply(IProgressMonitor monitor) {
			// NO_OP
		}

		public boolean isEmpty() {
			return false;
		}

		public boolean isDirty() {
			return false;
		}

	};

	/**
	 * return <code>true</code> if there are no operations
	 */
	boolean isEmpty();

	boolean prepare(IProgressMonitor monitor);

	boolean isDirty();

	void apply(IProgressMonitor monitor);

}
