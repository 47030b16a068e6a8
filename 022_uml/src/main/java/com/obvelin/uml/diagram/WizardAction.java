package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Action that opens the wizard its subclass creates, on the active window's selection.
 */
public abstract class WizardAction extends Action {

	public abstract Wizard createWizard() throws CoreException;

	/**
	 * A workbench wizard is first given the workbench and the selection. A wizard that cannot be
	 * created is logged and nothing opens.
	 */
	@Override
	public void run() {
		Wizard wizard;
		try {
			wizard = createWizard();
		} catch (CoreException e) {
			PluginLog.logException(e);
			return;
		}
		if (wizard instanceof IWorkbenchWizard) {
			((IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(), getStructuredSelection());
		}
		WizardDialog dialog = new WizardDialog(UMLPlugin.getActiveShell(), wizard);
		dialog.create();
		dialog.open();
	}

	/**
	 * @return the active window's selection, empty when there is none or it is not structured.
	 */
	public IStructuredSelection getStructuredSelection() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection selection = window == null ? null : window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection) {
			return (IStructuredSelection) selection;
		}
		return StructuredSelection.EMPTY;
	}
}
