/*
 * Runs a subclass's work inside a progress dialog on the active shell. Any exception thrown by
 * runWithProgress is shown in an error dialog and logged. The dialog is closed in every case, but
 * monitor.done is reached only when the work succeeds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class ProgressCommand extends CommandBase {

	public ProgressCommand(String label) {
		super(label);

	}

	public ProgressCommand() {
		super();
	}


	public abstract void runWithProgress(IProgressMonitor monitor);

	@Override
	public void execute() {
		ProgressMonitorDialog containerDialog=new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		
		try{
			containerDialog.open();
			IProgressMonitor monitor=containerDialog.getProgressMonitor();
			runWithProgress(monitor);

			monitor.done();
		}catch(Exception e){
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(421), e.getMessage());
			PluginLog.logException(e);
		}
		finally{
			containerDialog.close();
		}
	}
}
