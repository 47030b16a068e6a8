/*
 * Opens the foreign column wizard for a table and one of its foreign keys in a modal dialog over
 * the active workbench window. setTable and setForeign are expected before run: setTable also sets
 * the icon, while setForeign only stores its value. run builds a new wizard, initialises it with
 * the workbench and the current structured selection, passes both values, and then creates and
 * opens the dialog. The action stays enabled whatever is selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabaseForeignColumnWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class is used to process foreign column
 */
public class DatabaseForeignColumnAction extends SelectionListenerAction {

	private DatabaseTable table;
	private DatabaseForeign foreign;

	public DatabaseForeignColumnAction() {
		super(Messages2.getString(594));
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(82)));
	}

	public void setForeign(DatabaseForeign foreign) {
		// Unlike setTable, this leaves the icon unchanged.
		this.foreign = foreign;
	}

	@Override
	public void run() {
		DatabaseForeignColumnWizard databaseForeignColumnWizard = new DatabaseForeignColumnWizard();
		databaseForeignColumnWizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		// Table and foreign key are handed over after init, on a wizard built fresh for this run.
		databaseForeignColumnWizard.setTable(table);
		databaseForeignColumnWizard.setForeign(foreign);
		WizardDialog databaseForeignColumnWizardDialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), databaseForeignColumnWizard);
		// create builds the dialog's controls before open shows it and blocks until it closes.
		databaseForeignColumnWizardDialog.create();
		databaseForeignColumnWizardDialog.open();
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
