/*
 * Opens the view wizard for one database schema. Call setSchema before the action runs, because
 * run passes the stored schema to the wizard; setSchema also sets the action's icon.
 * updateSelection returns true for any selection, so the action stays enabled whatever is
 * selected.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.wizard.DatabaseViewWizard;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabaseViewAction extends SelectionListenerAction {

	/**
	 * Set only through setSchema; until then run hands the wizard a null schema.
	 */
	private DatabaseSchema schema;

	public DatabaseViewAction() {
		super(Messages2.getString(1947));
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
				Messages2.getString(85)));
	}

	@Override
	public void run() {
		DatabaseViewWizard wizard = new DatabaseViewWizard();
		// The wizard is initialized with the workbench and the current selection before it
		// receives the schema.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setSchema(schema);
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
