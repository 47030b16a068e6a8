package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * A delegate action that opens its wizard on the selection of its action; without a selection a
 * run does nothing.
 */
public abstract class SelectionWizardDelegateAction {
	private IStructuredSelection selection;

	private IWorkbenchPart part;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		IWorkbenchWizard wizard = createWizard();
		wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection instanceof IStructuredSelection ? (IStructuredSelection) newSelection : null;
	}

	/**
	 * The wizard a run opens.
	 */
	protected abstract IWorkbenchWizard createWizard();
}
