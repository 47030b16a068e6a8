package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

/**
 * Part for self sequence messages.
 * 
 */
public class SelfSequenceMessageEditPart extends AbstractSequenceAction {

	/**
	 * Open the dialog.
	 */
	public void openDialog() {
		// The selected model must be a SelfSequenceMessageEditModel. The dialog receives both its
		// owner model and the message.
		SelfSequenceMessageEditModel editModel = (SelfSequenceMessageEditModel) getSelectedModel();
		final SelfSequenceMessageDialog dialog = new SelfSequenceMessageDialog(UMLPlugin.getActiveShell(),
				editModel.getOwnerModel(), editModel, false);
		dialog.open();
	}

}
