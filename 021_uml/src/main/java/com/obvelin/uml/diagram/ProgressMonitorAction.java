/*
 * Base action that runs the subclass's runWithMonitor inside an open progress dialog. Any
 * exception is shown in an error dialog and logged, and the dialog is closed in every case.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class ProgressMonitorAction extends AbstractAction {
	public ProgressMonitorAction() {
		super();
	}

	public ProgressMonitorAction(String text) {
		super(text);
	}

	public abstract void runWithMonitor(IProgressMonitor m);

	public void execute() {
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(UMLPlugin.getActiveShell());

		try {

			dlg.open();
			IProgressMonitor pm = dlg.getProgressMonitor();

			runWithMonitor(pm);
			// done is reached only when runWithMonitor returns normally.
			pm.done();
		} catch (Exception wx) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getString(421), wx.getMessage());
			PluginLog.logException(wx);
		} finally {
			// Closing in finally removes the dialog on both success and failure.
			dlg.close();
		}
	}
}
