/*
 * When run, obtains a dialog from DiagramNameHelper's model access for the selected sequence
 * message, its project and a false flag, then opens it. The wire model must be a
 * SequenceMessageEditModel.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceMessagePropertiesAction extends WireLayoutBase implements SequenceCommandHandler {
	@Override
	protected void onActionRun() {
		SequenceMessageEditModel editModel = getSequenceMessageModel();
		DiagramNameHelper.getModelAccess()
				.createDialog(UMLPlugin.getActiveShell(), editModel.getProject(), editModel, false).open();
	}
	
	public SequenceMessageEditModel getSequenceMessageModel() {
		return (SequenceMessageEditModel) getWireModel();
	}
}
