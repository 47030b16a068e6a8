/*
 * Opens the self-message wizard page on the active shell for the current edit model, cast to a
 * self sequence message model, passing false as the last flag.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;

public class SelfSequenceMessageEditAction extends SequenceMessageEditAction {

	@Override
	public void onOpenGroup() {
		SelfSequenceMessageEditModel model = (SelfSequenceMessageEditModel)getEditModel();
		new SelfSequenceMessageWizardPage(UMLPlugin.getActiveShell(), model.getProject(), model,
				false).open();
	}
}
