/*
 * Contract for running work over selected objects, with progress reported to a monitor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;

public interface TaskRunner {
	public void setSelectedObjects(Object[] objects);

	public void runWithMonitor(IProgressMonitor monitor);
}
