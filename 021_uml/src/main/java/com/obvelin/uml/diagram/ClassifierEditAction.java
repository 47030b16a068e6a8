/*
 * Opens the shared EditDialogFactory's classifier dialog on the active shell for the model from
 * getEditModel, and hands it that same model before showing it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.swt.widgets.Shell;

public class ClassifierEditAction extends ClassifierEditPartActions implements
		ModelElementContract2 {

	/*
	 * Opens the edit dialog for the selected classifier.
	 */
	public void run() {
		ClassifierEditModel editModel = getEditModel();
		Shell fShell = UMLPlugin.getActiveShell();
		ApplyMultipleDialog fEditor = EditDialogFactory.getDefault()
				.createClassifierDialog(fShell, editModel);
		fEditor.setClassifierModel(editModel);
		fEditor.show();
	}

}
