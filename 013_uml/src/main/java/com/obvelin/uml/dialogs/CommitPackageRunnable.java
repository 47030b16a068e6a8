/*
 * Runs the package page's commit step under a progress monitor, and wraps any CoreException in an
 * InvocationTargetException so that a runner of IRunnableWithProgress can report it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class CommitPackageRunnable implements IRunnableWithProgress {
    final NewPackageWizardPage2 page;

    CommitPackageRunnable(NewPackageWizardPage2 wizardPage) {
        page = wizardPage;
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
            // A null monitor is swapped for the plugin default because commitPackage calls
            // beginTask and done on it without checking for null.
            if (monitor == null) {
                monitor = UMLPlugin.DEFAULT_MONITOR;
            }
            page.commitPackage(monitor);
        } catch (CoreException e) {
            throw new InvocationTargetException(e);
        }
    }
}
