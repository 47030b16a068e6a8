package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base of the element creation wizards: keeps the workbench and the selection given to init.
 */
public abstract class BaseWizard extends Wizard implements INewWizard {

	private IWorkbench workbench;

	private IStructuredSelection selection;

	public BaseWizard() {
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
	}

	/**
	 * @return the selection given to init, which the pages start from
	 */
	public IStructuredSelection getElement() {
		return selection;
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * The work done on finish. Does nothing by default.
	 */
	protected void performOperation(IProgressMonitor monitor) {
	}

	/**
	 * Returns the scheduling rule of the finish operation; <code>null</code> by default.
	 */
	protected ISchedulingRule getSchedulingRule() {
		return null;
	}
}
