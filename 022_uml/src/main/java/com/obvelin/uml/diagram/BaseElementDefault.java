package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Operation callback with nothing to do: never ready and never cancelled; prepare does nothing and
 * performOperation reports success without doing any work.
 */
public class BaseElementDefault implements OperationCallback {

	public void prepare(IProgressMonitor monitor) {
	}

	public boolean isReady() {
		return false;
	}

	public boolean performOperation(IProgressMonitor monitor) {
		return true;
	}

	public boolean isCancelled() {
		return false;
	}
}
