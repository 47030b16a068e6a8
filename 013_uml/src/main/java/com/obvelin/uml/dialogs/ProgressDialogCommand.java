package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CommandBase;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * A command executed inside a progress monitor dialog.
 */
public abstract class ProgressDialogCommand extends CommandBase {

	/**
	 * Constructor. Takes no parameters.
	 */
	public ProgressDialogCommand() {
		super();
	}

	/**
	 * Constructs a named command.
	 */
	public ProgressDialogCommand(String name) {
		super(name);
	}

	/**
	 * Would be executed with progress
	 * 
	 * @param monitor
	 */
	protected abstract void executeWithProgress(IProgressMonitor monitor);

	/**
	 * @see Command#execute()
	 */
	@Override
	public void execute() {
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		// Any exception is shown in an error dialog and logged, not rethrown. monitor.done() is
		// reached only on success.
		try {
			SuspendablePropertyNotifier.suspend();
			pmd.open();
			IProgressMonitor monitor = pmd.getProgressMonitor();
			executeWithProgress(monitor);
			monitor.done();
		} catch (Exception ex) {
			MessageDialog.openError(UMLPlugin.getShell(),
					Messages.getString(421), ex
							.getMessage());
			Log.logException(ex);
		} finally {
			// Runs in all cases, so notifications resume and the dialog closes even after a
			// failure.
			SuspendablePropertyNotifier.resume(false);
			pmd.close();
		}
	}
}
