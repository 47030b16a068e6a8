/*
 * Compound edit command whose children share one progress monitor, either given by the caller or
 * taken from a progress dialog it creates. That dialog, if any, opens around execute and closes in
 * finally, and exceptions from the children are logged, not thrown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CommandBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ProgressCompoundCommand extends CompoundEditCommand {
	private ProgressMonitorDialog progressDialog;
	private final IProgressMonitor progressMonitor;

	/**
	 * A null monitor makes the command create and own a dialog on the active shell.
	 */
	public ProgressCompoundCommand(IProgressMonitor monitor) {
		if (monitor == null) {
			progressDialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
			monitor = progressDialog.getProgressMonitor();
		}
		this.progressMonitor = monitor;
	}

	/**
	 * Hooks each CommandBase child to the shared monitor as it is added.
	 */
	public void add(Command command) {
		super.add(command);
		// Each added CommandBase reports to this command's monitor.
		if (command instanceof CommandBase) {
			((CommandBase) command).runWithMonitor(getProgressMonitor());
		}
	}

	public void execute() {
		try {
			if (progressDialog != null) {
				progressDialog.open();
			}
			super.execute();
		} catch (Exception ex) {
			Log.logException(ex);
		} finally {
			if (progressDialog != null) {
				// done is called only for the owned dialog; a monitor from the caller is left for
				// the caller to finish.
				getProgressMonitor().done();
				progressDialog.close();
			}
		}
	}

	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}
}
