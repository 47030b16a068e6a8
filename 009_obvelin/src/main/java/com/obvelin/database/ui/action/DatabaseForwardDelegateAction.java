/*
 * Opens the forward-engineering wizard for the SQL model behind a file selected in the workbench.
 * The host calls setActivePart and selectionChanged before run: selectionChanged records the
 * selection and takes its first element as the file, and setActivePart records the part whose
 * workbench the wizard is initialised with. run looks up the model for the file, logs and displays
 * a message when none is found, and otherwise opens the wizard in a dialog over the active shell.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseForwardAction;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.ui.wizard.DatabaseForwardWizard;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlFileManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class is the delegate action for forward engineering.
 */
public class DatabaseForwardDelegateAction {

	private IFile file;
	private ISelection selection;
	private IWorkbenchPart part;

	/**
	 * The delegate argument is not stored.
	 */
	public DatabaseForwardDelegateAction(DatabaseForwardAction delegate) {
		// Do nothing.
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void run(IAction action) {
		// With no file selected, run returns without any message.
		if (file == null) {
			return;
		}

		DatabaseSQL databaseSQL = SqlFileManager.findSql(file);
		// A failed lookup is written to the plugin log with the file's full path and shown to the
		// user, and then run stops without opening a wizard.
		if (databaseSQL == null) {
			DatabasePlugin.log(Messages2.getString(297) + " " + file.getFullPath()); //$NON-NLS-1$
			ResourceLocator.showMessage(Messages2.getString(298), Messages2.getString(297));
			return;
		}
		DatabaseForwardWizard databaseForwardWizard = new DatabaseForwardWizard(databaseSQL);
		// The wizard is initialised with the workbench reached through the part recorded by
		// setActivePart.
		databaseForwardWizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), (IStructuredSelection) selection);
		WizardDialog databaseForwardWizardDialog = new WizardDialog(DatabasePlugin.getActiveWorkbenchShell(), databaseForwardWizard);
		databaseForwardWizardDialog.create();
		databaseForwardWizardDialog.open();
	}

	public void selectionChanged(IAction action, ISelection newSelection) {
		selection = newSelection;
		// A non-structured or empty selection clears the file, which makes the next run do
		// nothing.
		if (newSelection instanceof IStructuredSelection) {
			if (((IStructuredSelection) newSelection).getFirstElement() != null) {
				file = (IFile) ((IStructuredSelection) newSelection).getFirstElement();
			} else {
				file = null;
			}
		} else {
			file = null;
		}
	}

}
