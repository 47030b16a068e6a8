/*
 * Opens the column wizard for a database table in a modal dialog over the active workbench window.
 * setTable must be called before run: it supplies the table and also sets the action's icon. run
 * builds a new wizard, initialises it with the workbench and the current structured selection,
 * hands it the table, and then creates and opens the dialog. The action stays enabled whatever is
 * selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabaseColumnWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class is used to process database column.
 */
public class DatabaseColumnAction extends SelectionListenerAction {

	private DatabaseTable table;

	public DatabaseColumnAction() {
		super(Messages2.getString(1519));
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(82)));
	}

	@Override
	public void run() {
		DatabaseColumnWizard databaseColumnWizard = new DatabaseColumnWizard();
		databaseColumnWizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		// A fresh wizard is built on every run, so nothing carries over between invocations; the
		// table is set after init.
		databaseColumnWizard.setTable(table);
		WizardDialog databaseColumnWizardDialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), databaseColumnWizard);
		// create builds the dialog's controls before open shows it and blocks until it closes.
		databaseColumnWizardDialog.create();
		databaseColumnWizardDialog.open();
	}

	/*
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		// Returning true for every selection, empty included, keeps the action enabled regardless
		// of what is selected.
		return true;
	}

}
