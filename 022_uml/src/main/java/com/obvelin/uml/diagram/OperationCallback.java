/*
 * Contract for an operation with prepare, readiness, cancellation and perform steps that take a
 * progress monitor. NO_OP prepares nothing, is never ready or cancelled, and reports success from
 * performOperation.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;

public interface OperationCallback {

	public static final OperationCallback NO_OP = new OperationCallback() {

		public boolean isReady() {
			return false;
		}

		public boolean isCancelled() {
			return false;
		}

		public boolean performOperation(IProgressMonitor monitor) {
			return true;
		}

		public void prepare(IProgressMonitor monitor){
		}
	};

	public abstract void prepare(IProgressMonitor monitor);

	public abstract boolean isReady();

	public abstract boolean performOperation(IProgressMonitor monitor);

	public abstract boolean isCancelled() ;
}
