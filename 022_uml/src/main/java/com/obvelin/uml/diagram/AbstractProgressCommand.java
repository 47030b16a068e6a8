package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public abstract class AbstractProgressCommand extends CommandBase {

	/**
	 * Creates a new AbstractProgressCommand object.
	 */
	public AbstractProgressCommand() {
		super();
	}

	/**
	 * Creates a new AbstractProgressCommand object.
	 * 
	 * @param name
	 */
	public AbstractProgressCommand(String name) {
		super(name);
	}

	/**
	 * Execute the command.
	 */
	@Override
	public void execute() {
		// Layout updates are suspended while doExecute runs and resumed in finally, so they resume
		// even when doExecute throws.
		EclipseUtils.runWithProgress(new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					PropertyChangeDispatcher.suspend();
					doExecute(monitor);
				} finally {
					PropertyChangeDispatcher.resume(false);
				}
			}
		});
	}

	/**
	 * Executes the real command
	 * 
	 * @param monitor
	 */
	public abstract void doExecute(IProgressMonitor monitor);

	/**
	 * Undo the command.
	 */
	@Override
	public void undo() {
		// Undo runs doUndo under progress without suspending layout.
		EclipseUtils.runWithProgress(new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				doUndo(monitor);
			}
		});

	}

	/**
	 * by default, nothing shall be done.
	 * 
	 * @param monitor
	 */
	public void doUndo(IProgressMonitor monitor) {
	}
}
