/*
 * A compound command that reports progress to a monitor: either the one passed in, or, when that
 * is null, the monitor of a ProgressMonitorDialog on the active shell, which execute opens and
 * closes around the run. Each CommandBase is given the monitor through runWithMonitor as soon as
 * it is added.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ProgressCompoundCommand extends NamedCompoundCommand {
	private ProgressMonitorDialog progressDialog;

	private final IProgressMonitor progressMonitor;

	public ProgressCompoundCommand(IProgressMonitor monitorInput) {
		progressMonitor = monitorInput != null ? monitorInput
				: (progressDialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell()))
						.getProgressMonitor();
	}

	@Override
	public void add(Command command) {
		super.add(command);
		if (command instanceof CommandBase) {
			((CommandBase) command).runWithMonitor(getProgressMonitor2());
		}
	}

	@Override
	public void execute() {
		try {
			if (progressDialog != null) {
				progressDialog.open();
			}
			super.execute();
		} catch (Exception e) {
			PluginLog.logException(e);
			// Logged and then rethrown, so the failure still reaches the caller after the finally
			// block.
			throw e;
		} finally {
			// Only the dialog this class created is finished and closed; a monitor supplied by the
			// caller is left for the caller.
			if (progressDialog != null) {
				getProgressMonitor2().done();
				progressDialog.close();
			}
		}
	}

	public IProgressMonitor getProgressMonitor2() {
		return progressMonitor;
	}
}
