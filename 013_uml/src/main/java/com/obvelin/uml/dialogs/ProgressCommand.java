package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;
import com.obvelin.uml.diagram.EclipseUtils;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command whose execution and undo are run with a progress monitor.
 */
public abstract class ProgressCommand extends CommandBase {

	/**
	 * Constructor. Takes no parameters.
	 */
	public ProgressCommand() {
		super();
	}

	/**
	 * Constructs a named command.
	 */
	public ProgressCommand(String name) {
		super(name);
	}

	/**
	 * @see Command#execute()
	 */
	@Override
	public void execute() {
		// ExecuteTask suspends property notifications around executeWithProgress.
		EclipseUtils.runWithProgress(new ExecuteTask(this));
	}

	/**
	 * Executes the command with the monitor provided.
	 * 
	 * @param monitor
	 */
	protected abstract void executeWithProgress(IProgressMonitor monitor);

	/**
	 * @see Command#undo()
	 */
	@Override
	public void undo() {
		// Unlike execute, undo runs without suspending notifications.
		EclipseUtils.runWithProgress(new UndoTask(this));
	}

	/**
	 * Undo the command using the monitor as progress.
	 * 
	 * @param monitor
	 */
	protected void undoWithProgress(IProgressMonitor monitor) {
	}
}
