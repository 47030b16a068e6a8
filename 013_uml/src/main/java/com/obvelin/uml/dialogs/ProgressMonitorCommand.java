/*
 * Abstract command that runs subclass work in doWork under a progress dialog on the active shell.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CommandBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class ProgressMonitorCommand extends CommandBase {

	public ProgressMonitorCommand() {
		super();
	}

	public ProgressMonitorCommand(String label) {
		super(label);
	}

	protected abstract void doWork(IProgressMonitor monitor);

	/**
	 * Progress dialog to run command.
	 */
	public void execute() {
		ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(
				UMLPlugin.getActiveShell());
		// An exception from doWork is shown in an error dialog with its message and logged, not
		// rethrown; the dialog closes in finally either way.
		try {
			monitorDialog.open();
			IProgressMonitor monitor = monitorDialog.getProgressMonitor();
			doWork(monitor);
			// done is skipped when doWork throws.
			monitor.done();
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getString(421), e.getMessage());
			Log.logException(e);
		} finally {
			monitorDialog.close();
		}
	}
}
