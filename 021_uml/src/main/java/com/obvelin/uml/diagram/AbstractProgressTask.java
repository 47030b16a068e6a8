/*
 * Runs a subclass's work inside a modal progress dialog. Refreshes are suspended, the dialog
 * opens, and runWithMonitor receives the dialog's monitor. Any exception is shown in an error
 * dialog and logged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public abstract class AbstractProgressTask extends CommandBase {

    /**
     * The constructor
     * 
     * @param label
     */
    public AbstractProgressTask(String label) {
        super(label);
    }

    public AbstractProgressTask() {
    }

    public abstract void runWithMonitor(IProgressMonitor monitor);

    public void execute() {

        ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(UMLPlugin.getShell());
        try {
            RefreshGuard.suspend();
            monitorDialog.open();
            IProgressMonitor monitor = monitorDialog.getProgressMonitor();
            runWithMonitor(monitor);
            // Reached only on success; after an exception the monitor is not marked done.
            monitor.done();
        } catch (Exception e) {
            MessageDialog.openError(
                UMLPlugin.getShell(), Messages.getString(421), e.getMessage());
            PluginLog.logException(e);
        } finally {
            // Runs after a failure too, so refreshing always resumes and the dialog always closes.
            RefreshGuard.setSuspended(false);
            monitorDialog.close();
        }
    }
}
