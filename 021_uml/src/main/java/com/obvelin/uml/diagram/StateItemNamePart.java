/*
 * Edit part for a state item's name that edits the label through a text input dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;

public class StateItemNamePart extends AbstractStateItemEditor implements
		EditModelMarker4 {
	public StateItemNamePart(EndEditModel ecm, String projectName,
			IProject pr, EditContext dc) {
		super(ecm, projectName, pr, dc);
	}

	public boolean canEdit(GraphicalEditModel sem) {
		// Editing is allowed for any model passed in.
		return true;
	}
	
	public void editStateItem() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		String msgTitle = Messages.getString(700);
		String msg = Messages.getString(701);
		String text = Messages.getString(702);

		StateItemEditModel esem = addAdapter();
		// The read-only state, inverted, is passed as the dialog's final flag.
		boolean fillBoolean = !esem.isReadOnly();
		TextInputDialog dlg = new TextInputDialog(workbench.getActiveWorkbenchWindow()
				.getShell(), msgTitle, msg, text, fillBoolean);
		// The dialog opens prefilled with the current label.
		dlg.setText(esem.getLabel());
		int code = dlg.open();
		// Only OK writes back, setting the new label and enabling the model; cancel leaves both
		// untouched.
		if (code == Dialog.OK) {
			String value = dlg.getText();
			esem.setLabel(value);
			esem.enable();
		}
	}
}
