/*
 * Edit action for sequence messages. When its group is opened, it asks DiagramNameHelper's model
 * access for a message editor on the edit part's model and opens that editor in the active shell.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessageEditAction extends AbstractEditAction implements
		EditPartExtension {

	@Override
	public void onOpenGroup() {
		SequenceMessageEditModel editModel = getEditModel();

		DiagramNameHelper.getModelAccess().createMessageEditor(UMLPlugin.getActiveShell(),
				editModel.getProject(), editModel, false).open();
	}

	public SequenceMessageEditModel getEditModel() {
		return (SequenceMessageEditModel) getEditPartModel();
	}
}
