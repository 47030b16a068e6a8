/*
 * Adapts NewEClassWizardPage.applyToEClass to IRunnableWithProgress. It substitutes the plugin's
 * shared monitor when none is given and wraps a CoreException in InvocationTargetException, as the
 * interface requires.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class CreateEClassRunnable implements IRunnableWithProgress {

    final NewEClassWizardPage page;

    CreateEClassRunnable(NewEClassWizardPage page) {
        this.page = page;
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
            if (monitor == null) {
                monitor = UMLPlugin.PROGRESS_MONITOR;
            }
            page.applyToEClass(monitor);
        } catch (CoreException e) {
            throw new InvocationTargetException(e);
        }
    }
}
