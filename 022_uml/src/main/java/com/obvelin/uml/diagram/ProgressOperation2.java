/*
 * Command base that runs a subclass's doRun under a modal progress dialog while property change
 * dispatch is suspended. Any exception is shown in an error dialog and logged. The finally block
 * resumes dispatch and closes the dialog even when doRun fails.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class ProgressOperation2 extends CommandBase {

	public ProgressOperation2() {

	}

	public ProgressOperation2(String label) {
		super(label);
	}

	public abstract void doRun(IProgressMonitor monitor);

	@Override
	public void execute() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getShell());
		try {
			PropertyChangeDispatcher.suspend();
			dialog.open();
			IProgressMonitor progressMonitor = dialog.getProgressMonitor();
			doRun(progressMonitor);
			progressMonitor.done();
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getShell(), Messages
					.getMessage(421), e.getMessage());
			PluginLog.logException(e);
		} finally {
			PropertyChangeDispatcher.resume(false);
			dialog.close();
		}
	}

}
