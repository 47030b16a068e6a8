/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An action on the selection of a workbench page or part: run() hands on to doRun, and init()/refresh()
 * bring the enablement up to date.
 */
public abstract class AbstractActionHandler extends Action implements IDisposableAction {

	private IWorkbenchPage workbenchPage;

	private IWorkbenchPart workbenchPart;

	protected AbstractActionHandler() {
	}

	protected AbstractActionHandler(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
	}

	protected AbstractActionHandler(IWorkbenchPart workbenchPart) {
		this.workbenchPart = workbenchPart;
		this.workbenchPage = workbenchPart == null ? null : workbenchPart.getSite().getPage();
	}

	public void init() {
		refresh();
	}

	/**
	 * Nothing to release: init() registers no listener here.
	 */
	public void dispose() {
	}

	public void run() {
		doRun(new NullProgressMonitor());
	}

	protected abstract void doRun(IProgressMonitor progressMonitor);

	public abstract void refresh();

	protected IWorkbenchPart getWorkbenchPart() {
		return workbenchPart;
	}

	/**
	 * The selection of the part (or, without a part, of the page).
	 */
	protected ISelection getSelection() {
		if (workbenchPart != null) {
			ISelectionProvider provider = workbenchPart.getSite().getSelectionProvider();
			return provider == null ? null : provider.getSelection();
		}
		return workbenchPage == null ? null : workbenchPage.getSelection();
	}

	/**
	 * The selection, or an empty one when it is not structured.
	 */
	protected IStructuredSelection getStructuredSelection() {
		ISelection selection = getSelection();
		return selection instanceof IStructuredSelection ? (IStructuredSelection) selection : StructuredSelection.EMPTY;
	}
}
