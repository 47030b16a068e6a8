/*
 * Command base whose execute and undo hand doExecute and doUndo, with a progress monitor, to
 * SchedulingRule.runWithProgress. Subclasses must supply doExecute; doUndo does nothing unless
 * overridden, so undo then has no effect.
 */
package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public abstract class ProgressOperation extends CommandBase {
	public ProgressOperation() {
	}

	public ProgressOperation(String label) {
		super(label);
	}

	@Override
	public void execute() {
		// The anonymous runnable only forwards the monitor to doExecute.
		SchedulingRule.runWithProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				doExecute(monitor);
			}
		});
	}

	public abstract void doExecute(IProgressMonitor monitor);

	@Override
	public void undo() {
		SchedulingRule.runWithProgress(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				doUndo(monitor);
			}
		});
	}

	public void doUndo(IProgressMonitor monitor) {
	}
}
