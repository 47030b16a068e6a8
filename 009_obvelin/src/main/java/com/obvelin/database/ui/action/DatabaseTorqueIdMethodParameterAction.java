/*
 * Opens the id-method parameter wizard for one database table. Call setTable before the action
 * runs, because run passes the stored table to the wizard; setTable also sets the action's icon.
 * updateSelection returns true for any selection, so the action stays enabled whatever is
 * selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.ui.wizard.DatabaseTorqueIdMethodParameterWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabaseTorqueIdMethodParameterAction extends SelectionListenerAction {

	/**
	 * Set only through setTable; until then run hands the wizard a null table.
	 */
	private DatabaseTable table;

	public DatabaseTorqueIdMethodParameterAction() {
		super(Messages2.getString(1171));
	}

	public void setTable(DatabaseTable table) {
		this.table = table;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages2.getString(1172)));
	}

	@Override
	public void run() {
		DatabaseTorqueIdMethodParameterWizard wizard = new DatabaseTorqueIdMethodParameterWizard();
		// The wizard is initialized with the workbench and the current structured selection before
		// it receives the table.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setTable(table);
		// A new wizard has no container after init, so the dialog is created here.
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), wizard);
		// create builds the dialog's controls and pages, so it comes before open shows the dialog.
		dialog.create();
		dialog.open();
	}

	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		return true;
	}
}
