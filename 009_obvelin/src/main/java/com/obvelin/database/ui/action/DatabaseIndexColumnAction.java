/*
 * Menu action that opens the index-column wizard for one database index, with an icon chosen by
 * whether the index is unique.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.ui.wizard.DatabaseIndexColumnWizard;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DatabaseIndexColumnAction extends SelectionListenerAction {
	/**
	 * Set by setIndex. run passes it to the wizard without a check.
	 */
	private DatabaseIndex index;

	public DatabaseIndexColumnAction() {
		super(Messages4.getString(516));
	}

	public void setIndex(DatabaseIndex index) {
		this.index = index;
		// The index must not be null, since isUnique is called on it to choose between the unique
		// and non-unique icon keys.
		if (index.isUnique()) {
			setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
					Messages4.getString(89)));
		} else {
			setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(
					Messages4.getString(88)));
		}
	}

	/**
	 * setIndex must come first. A new WizardDialog is created for the wizard in the active
	 * workbench window's shell.
	 */
	public void run() {
		DatabaseIndexColumnWizard wizard = new DatabaseIndexColumnWizard();
		// The wizard is initialized with the action's current structured selection before the
		// index is given to it.
		wizard.init(PlatformUI.getWorkbench(), getStructuredSelection());
		wizard.setIndex(index);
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
