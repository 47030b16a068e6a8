/*
 * Opens an icon chooser when the edit dialog's Browse button is pressed, preselecting the file
 * named in the icon field. On OK it writes the chosen path back into that field and revalidates
 * the dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.io.File;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jface.window.Window;

class IconBrowseAdapter implements IStringButtonAdapter {
	final StereotypeEditDialog dialog;

	IconBrowseAdapter(StereotypeEditDialog dialog) {
		this.dialog = dialog;
	}

	public void changeControlPressed(DialogField field) {
		IconSelectionDialog dlg = new IconSelectionDialog(UMLPlugin.getActiveWorkbenchShell());
		dlg.setInput(FileSelectionDialog.rootLabels);
		dlg.setInitialSelection(new File(dialog.iconField.getText()));

		if (dlg.open() == Window.OK) {
			dialog.iconField.setText((String) dlg.getFirstResult());
			dialog.validate();
		}
	}
}
