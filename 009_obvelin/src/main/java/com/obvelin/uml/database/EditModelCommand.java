package com.obvelin.uml.database;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

/**
 * Base of the commands that change the database diagram's edit models.
 */
public abstract class EditModelCommand extends Command {

	public EditModelCommand() {
		super();
	}

	public EditModelCommand(String label) {
		super(label);
	}

	/**
	 * Returns the monitor that reports the command's progress; by default one that reports
	 * nowhere.
	 */
	public IProgressMonitor getProgressMonitor() {
		return new NullProgressMonitor();
	}
}
