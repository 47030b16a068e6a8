/*
 * Adds export and print entries after the file group, and a refresh entry after the tools group
 * when createRefreshAction returns one. onOpenGroup opens a properties dialog on the diagram edit
 * model and runs the dialog's command only when it closes with OK. Model-change notifications are
 * ignored.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DiagramDialogAction extends DiagramMenuContributor implements ModelChangeListener {

	@Override
	public void buildMenu(IMenuManager menu){
		super.buildMenu(menu);
		menu.insertAfter("group-file", createExportMenu(menu));
		// This uses the same anchor as export, so print lands directly after the group marker,
		// above export.
		menu.insertAfter("group-file", createPrintAction());

		Action refreshAction = createRefreshAction();
		if (refreshAction != null) {
			menu.insertAfter("group-tools", refreshAction);
		}
	}

	@Override
	public void onOpenGroup() {
		DiagramEditModel diagram = (DiagramEditModel) getEditPartModel();
		Shell dialog = UMLPlugin.getActiveShell();
		DiagramPropertiesDialog propertiesDialog = new WireOptionsTab(dialog, diagram, getEditPartViewer());
		if (propertiesDialog.open() == Window.OK) {
			executeCommand(propertiesDialog.getCommand());
		}
	}

	public void notifyChanged() {
	}

	public void notifyRemoved() {
	}
}
