package com.obvelin.uml.dialogs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard whose finish runs doWork as a workspace operation inside the wizard container.
 */
public abstract class OperationWizard extends BaseWizard {

	public OperationWizard() {
		super();
	}

	/**
	 * Does nothing by default. Subclasses put the operation here.
	 */
	protected void doWork(IProgressMonitor monitor) {
	}

	protected void handleError(Shell shell, InvocationTargetException e) {
		ExceptionHandler.handle(e, shell,
				NewWizardMessages.NewElementWizard_op_error_title,
				NewWizardMessages.NewElementWizard_op_error_message);
	}

	/**
	 * Returns false on error or cancellation, which keeps the wizard open.
	 */
	public boolean performFinish() {
		IWorkspaceRunnable op = new WizardRunnable(this);
		try {
			// The first argument false runs the operation without forking a thread, and the second
			// allows cancellation.
			getContainer().run(false, true,
					new WorkbenchRunnableAdapter(op));
		} catch (InvocationTargetException e) {
			handleError(getShell(), e);
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the scheduling rule for this operation. <code>null</code> is
	 * returned by default.
	 *
	 * <p>
	 * Subclasses may replace to provide a more specific rule.
	 * </p>
	 *
	 * @return the scheduling rule for this operation
	 */
	protected ISchedulingRule getSchedulingRule() {
		return null;
	}
}
