/*
 * Gives a collaboration actor its EMF class and two dialog flows built on TextInputDialog2, each
 * titled and labelled from numbered messages and opened on the active workbench window's shell.
 * isAncestorOf asks for a new name and description, while edit prefills the dialog with the
 * current values and also calls enable after a confirmed change. In both flows, Cancel leaves the
 * item unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class CollaborationActorEditModelImpl extends CollaborationItemImpl implements CollaborationActorEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_ACTOR_EDIT_MODEL;
	}

	/**
	 * editModel is ignored. This opens a dialog for the name and description and applies both only
	 * when the dialog returns Window.OK. The method returns true only in that case.
	 */
	@Override
	public boolean isAncestorOf(GraphicalEditModel editModel) {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String longDescription = Messages.getMessage(450);
		String label1 = Messages.getMessage(451);
		String label2 = Messages.getMessage(519);
		String title = Messages.getMessage(1120);
		// The item's read-only flag is passed on to the dialog.
		TextInputDialog2 dialog = new TextInputDialog2(wb.getActiveWorkbenchWindow().getShell(),
				title, longDescription, label1, label2, isReadOnly());
		if (dialog.open() == Window.OK) {
			// Set item name
			setItemName(dialog.getPrimaryText());
			// Set description
			setDescription(dialog.getSecondaryText());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void edit() {
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		String longDescription = Messages.getMessage(517);
		String label1 = Messages.getMessage(518);
		String label2 = Messages.getMessage(519);
		String title = Messages.getMessage(1121);
		TextInputDialog2 dialog = new TextInputDialog2(wb.getActiveWorkbenchWindow().getShell(),
				title, longDescription, label1, label2, isReadOnly());
		dialog.setPrimaryText(getItemName());
		// The second field is prefilled from getText(), but a confirmed result is written back
		// through setDescription.
		dialog.setSecondaryText(getText());

		if (dialog.open() == Window.OK) {
			setItemName(dialog.getPrimaryText());
			setDescription(dialog.getSecondaryText());
			// Runs only after OK, once both fields have been written.
			enable();
		}
	}
}
