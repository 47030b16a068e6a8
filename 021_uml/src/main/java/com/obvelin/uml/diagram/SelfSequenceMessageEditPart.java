package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

/**
 * Part for self sequence messages.
 * 
 */
public class SelfSequenceMessageEditPart extends MessageContextMenu {

	/**
	 * Open the dialog.
	 */
	public void onOpenGroup() {
		// The selected model must be a SelfSequenceMessageEditModel. The dialog receives both its
		// project and the message.
		SelfSequenceMessageEditModel editModel = (SelfSequenceMessageEditModel) getMessageEditModel();
		final SelfSequenceMessageWizardPage dialog = new SelfSequenceMessageWizardPage(UMLPlugin.getActiveShell(),
				editModel.getProject(), editModel, false);
		dialog.open();
	}

}
