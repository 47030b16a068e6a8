package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.MessageDialog;

public class ErrorReportTask extends ReentrantSafeTask {

    public ErrorReportTask(String name, String labelString) {
        this(name, labelString, true);
    }
    
    public ErrorReportTask(String logLabel, String message, boolean emitLog) {
        super(logLabel, message, emitLog);
    }
    
    @Override
    public void execute() {
        // The dialog is shown before logging and before any stored error is thrown, so the user
        // sees it even when execute throws.
        MessageDialog.openError(UMLPlugin.getShell(), getName(), getLabel());
        // we report this in the log as well 
        if (isLogEnabled()) {
            PluginLog.logWarning(getLabel());
        }
        // if we have an exception to throw, throw it
        if (getError() != null) { 
            throw getError();
        }
    }
}
