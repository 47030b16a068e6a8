package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfMessageEditAction extends AbstractEditAction {

	@Override
	public void openEditor() {
		SelfSequenceMessageEditModel self = (SelfSequenceMessageEditModel) getMessageModel();
		SelfSequenceMessageDialog d = new SelfSequenceMessageDialog(UMLPlugin.getShell(),
				self.getOwner(), self, false);
		d.open();
	}

}
