/*
 * Base for commands whose work runs under a progress monitor. Both execute and undo hand an
 * anonymous runnable to ProgressRunner.run, and that runnable passes the supplied monitor on to
 * runWithProgress or undoWithProgress.
 */
package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public abstract class AbstractProgressCommand extends CommandBase {

	public AbstractProgressCommand() {
		super();
	}

	public AbstractProgressCommand(String label) {
		super(label);
	}

	public void execute() {
		ProgressRunner.run(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					// Batch mode is switched on only for the forward run. The finally block
					// switches it off even when runWithProgress throws.
					BatchMode.enable();
					runWithProgress(monitor);
				} finally {
					BatchMode.setEnabled(false);
				}
			}
		});
	}

	public void undo() {
		ProgressRunner.run(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				undoWithProgress(monitor);
			}
		});
	}

	public abstract void runWithProgress(IProgressMonitor monitor);

	/**
	 * By default undo does nothing, so a subclass must override this for undo to have any effect.
	 */
	public void undoWithProgress(IProgressMonitor monitor) {
	}

}
