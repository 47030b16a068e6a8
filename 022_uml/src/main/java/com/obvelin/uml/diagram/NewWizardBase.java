package com.obvelin.uml.diagram;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Base of the new element wizards: a wizard that keeps the selection it is initialised with, for
 * its pages to start from. Subclasses do the creation in finishPage and report its failure in
 * handleError.
 */
public abstract class NewWizardBase extends Wizard implements INewWizard {
	private IStructuredSelection selection;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	/**
	 * Returns the selection given to init, or null before init or when init got none.
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	public abstract void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException;

	public abstract void handleError(Shell shell, InvocationTargetException e);

	public abstract ISchedulingRule getSchedulingRule();
}
