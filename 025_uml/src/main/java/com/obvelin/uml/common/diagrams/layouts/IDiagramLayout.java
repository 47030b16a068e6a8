/*
 * Contract for a diagram layout that runs with progress reporting.
 */
package com.obvelin.uml.common.diagrams.layouts;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IDiagramLayout {
	public void layout(IProgressMonitor monitor);
}
