/*
 * Adds this diagram's entries to the inherited context menu and runs a default action that opens a
 * property page on the diagram model, applying the page's result only when it returns 0; the
 * package and class selection hooks do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;

public class DiagramActionContribution extends SchemaContextMenuProvider implements DiagramBehavior {

	public void fillMenu(IMenuManager menuManager) {
		super.fillMenu(menuManager);
		menuManager.insertAfter("group-file", createFileMenu(menuManager));
		// This goes in after the same group marker as the file menu, so it lands just ahead of
		// that menu.
		menuManager.insertAfter("group-file", getFileAction());

		Action action = getToolsAction();
		if (action != null) {
			menuManager.insertAfter("group-tools", action);
		}
	}

	public void performDefaultAction() {
		DiagramEditModel model = (DiagramEditModel) getDiagramModel();
		Shell shell = UMLPlugin.getActiveShell();
		DiagramPropertyPage page = new DiagramWirePropertyPage(shell, model,
				getEditorContext());
		if (page.open() == 0) {
			applyResult(page.getResult());
		}

	}

	public void selectPackage() {
	}

	public void selectClass() {
	}

}
