/*
 * Opens a classifier dialog for the current edit model in the active shell, with the dialog
 * created by the diagram type registry and given the model as its schema first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.swt.widgets.Shell;

public class ShowClassifierDialogAction extends ClassifierContextMenu
		implements ConstraintPolicy {

	@Override
	public void onOpenGroup() {
		ClassifierEditModel model = getEditModel();
		Shell shell = UMLPlugin.getActiveShell();
		StereotypeSchema n = DiagramNameHelper.getDiagramTypeRegistry().createClassifierDialog(shell, model);
		n.setSchema(model);
		n.openDialog();
	}
}
