/*
 * Menu action that opens the settings dialog on the context menu's ClassDiagramEditModel. When the
 * user confirms (open() returns 0), it runs the dialog's command through the context menu;
 * cancelling does nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jface.action.Action;

class ClassDiagramSettingsAction extends Action {
	final ClassDiagramContextMenu contextMenu;

	ClassDiagramSettingsAction(final ClassDiagramContextMenu classdiagramcontextmenu, String s) {
		contextMenu = classdiagramcontextmenu;
		super(s);
	}

	public void run() {
		ClassDiagramSettingsDialog classdiagramsettingsdialog = new ClassDiagramSettingsDialog(
				UMLPlugin.getActiveShell(), (ClassDiagramEditModel) contextMenu.getEditPartModel());
		if (classdiagramsettingsdialog.open() == 0)
			contextMenu.executeCommand(classdiagramsettingsdialog.createCommand());
	}
}
