/*
 * Menu action, always enabled, that opens the primary-index-column wizard for the table given by
 * setTable, with a fixed icon set in the constructor.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabasePrimaryIndexColumnWizard;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabasePrimaryIndexColumnAction extends SelectionListenerAction {
	/**
	 * Null until setTable is called. run passes it to the wizard as it is.
	 */
	private DatabaseTable table;

	public DatabasePrimaryIndexColumnAction() {
		super(Messages4.getString(510));
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(515)));
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
	}

	/**
	 * A new WizardDialog is created for the wizard in the active workbench window's shell.
	 */
	public void run() {
		DatabasePrimaryIndexColumnWizard wizard = new DatabasePrimaryIndexColumnWizard();
		// The wizard is initialized with the current structured selection before the table is set
		// on it.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setTable(table);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		return true;
	}
}
