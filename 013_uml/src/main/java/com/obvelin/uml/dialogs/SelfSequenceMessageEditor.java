/*
 * Properties action for a self message. It casts the message model to its self-message form and
 * opens the matching dialog on it, passing the project and false.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfSequenceMessageEditor extends SequenceMessagePropertiesAction {

	@Override
	protected void onActionRun() {
		SelfSequenceMessageEditModel editModel = (SelfSequenceMessageEditModel) getSequenceMessageModel();
		SelfSequenceMessageDialog dialog = new SelfSequenceMessageDialog(UMLPlugin.getActiveShell(),
				editModel.getProject(), editModel, false);
		dialog.open();
	}

}
