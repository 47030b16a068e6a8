package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseHibernateMappingImportAction;
import com.obvelin.database.external.DatabaseHibernateMappingImportWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is the delegate action for importing the selected hibernate mapping files: the import
 * wizard opens without its file page and takes the mappings from the selection.
 */
public class DatabaseHibernateMappingImportDelegateAction {
	private IStructuredSelection selection;

	private IWorkbenchPart part;

	public DatabaseHibernateMappingImportDelegateAction(DatabaseHibernateMappingImportAction delegate) {
		// Do nothing.
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		DatabaseHibernateMappingImportWizard wizard = new DatabaseHibernateMappingImportWizard(true);
		wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection instanceof IStructuredSelection ? (IStructuredSelection) newSelection : null;
	}
}
