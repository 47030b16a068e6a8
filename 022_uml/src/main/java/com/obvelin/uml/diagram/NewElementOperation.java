/*
 * Base wizard behavior that runs a subclass's finishPage work inside the wizard container with
 * progress and cancel support. performFinish wraps finishPage in a workspace runnable, runs it,
 * and reports failures through handleError. revealResource is a helper that subclasses can call to
 * open a created file. finishPage does nothing here, so subclasses override it to do the actual
 * creation.
 */
package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.swt.widgets.Shell;

public abstract class NewElementOperation extends NewWizardBase {

	@Override
	public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
	}

	@Override
	public void handleError(Shell shell, InvocationTargetException e) {
		ExceptionHandler.handle(e, shell, NewWizardMessages.NewElementWizard_op_error_title, NewWizardMessages.NewElementWizard_op_error_message);
	}

	@Override
	public ISchedulingRule getSchedulingRule() {
		return null;
	}

	@Override
	public boolean performFinish() {
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
				try {
					// IWorkspaceRunnable.run cannot throw InterruptedException, so an interrupt
					// from finishPage is rethrown as OperationCanceledException.
					finishPage(monitor);
				} catch (InterruptedException e) {
					throw new OperationCanceledException(e.getMessage());
				}
			}
		};

		try {
			// The first argument false runs the work on the calling UI thread, and the second
			// argument true lets the user cancel it.
			getContainer().run(false, true, new WorkbenchRunnableAdapter(op));
		} catch (InvocationTargetException e) {
			// An exception thrown during the run arrives wrapped in InvocationTargetException; it
			// is shown to the user, and returning false keeps the wizard open.
			handleError(getShell(), e);
			return false;
		} catch (InterruptedException e) {
			// Cancellation also returns false, but without showing an error.
			return false;
		}
		return true;
	}

	/**
	 * Opens a created file in its editor on the active page.
	 */
	protected void revealResource(IResource resource) {
		// Folders and projects are ignored; only files are opened.
		if (resource instanceof IFile) {
			FileResourceUtil.openEditor((IFile) resource);
		}
	}
}
