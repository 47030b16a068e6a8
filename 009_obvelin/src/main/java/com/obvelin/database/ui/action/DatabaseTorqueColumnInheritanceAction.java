/*
 * Opens the column inheritance wizard for one database column. Call setColumn before the action
 * runs, because run passes the stored column to the wizard; setColumn also sets the action's icon.
 * updateSelection returns true for any selection, so the action stays enabled whatever is
 * selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.ui.wizard.DatabaseTorqueColumnInheritanceWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabaseTorqueColumnInheritanceAction extends SelectionListenerAction {

	/**
	 * Set only through setColumn; until then run hands the wizard a null column.
	 */
	private DatabaseColumn column;

	public DatabaseTorqueColumnInheritanceAction() {
		super(Messages2.getString(1227));
	}

	public void setColumn(DatabaseColumn column) {
		this.column = column;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages2.getString(1217)));
	}

	@Override
	public void run() {
		DatabaseTorqueColumnInheritanceWizard wizard = new DatabaseTorqueColumnInheritanceWizard();
		// The wizard is initialized with the workbench and the current structured selection before
		// it receives the column.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setColumn(column);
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
