package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractNewElementWizard extends NewWizardBase {
    /**
     * For subclasses to override.
     *
     * @param monitor
     *            the monitor
     * @throws InterruptedException
     *             if the operation was cancelled
     * @throws CoreException
     *             thrown when elements could not be created
     */
    public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
    }

    /**
     * Shows the error raised while running the wizard operation.
     */
    public void handleError(Shell shell, InvocationTargetException e) {
        ExceptionHandler.handle(e, shell, NewWizardMessages.NewElementWizard_op_error_title,
                NewWizardMessages.NewElementWizard_op_error_message);
    }

    /*
     * @see IWizard#performFinish()
     */
    public boolean performFinish() {
        IWorkspaceRunnable op = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
                try {
                    finishPage(monitor);
                } catch (InterruptedException e) {
                    // IWorkspaceRunnable.run cannot throw InterruptedException, so the
                    // interruption is turned into a cancellation.
                    throw new OperationCanceledException(e.getMessage());
                }
            }
        };

        // run the wizard-operation as a Eclipse workspace operation
        try {
			// fork=false runs the operation in the calling thread, and cancelable=true lets the
			// user cancel it.
			getContainer().run(false, true, new WorkbenchRunnableAdapter(op));
        } catch (InvocationTargetException e) {
            // A failure shows an error dialog and returns false, so the wizard stays open.
            handleError(getShell(), e);
            return false;
        } catch (InterruptedException e) {
            // A cancellation returns false without any error dialog.
            return false;
        }
        return true;
    }

    public ISchedulingRule getSchedulingRule() {
        return null;
    }
}
