/*
 * Edit action that opens a SelfSequenceMessageWizardPage on the plugin shell for the current self
 * message and its owner.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfMessageEditAction extends AbstractEditAction {

	@Override
	public void openEditor() {
		SelfSequenceMessageEditModel self = (SelfSequenceMessageEditModel) getMessageModel();
		SelfSequenceMessageWizardPage d = new SelfSequenceMessageWizardPage(UMLPlugin.getShell(),
				self.getOwner(), self, false);
		d.open();
	}

}
