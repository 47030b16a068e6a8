/*
 * Frame part whose menu adds a check-box toggle after the inherited entries. The toggle is bound
 * to the frame model's displayed flag, and FrameToggleAction turns a click into a command.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class FrameEditPart2 extends FrameBaseEditPart {

	@Override
	public void contributeMenu(IMenuManager menu) {
		super.contributeMenu(menu);
		addCheckItem(menu);
	}

	private void addCheckItem(IMenuManager menu) {
		FrameEditModel edit = (FrameEditModel) getModel();
		Action checkAction = new FrameToggleAction(
				this,
				Messages.getString(1611),
				Action.AS_CHECK_BOX, edit);
		checkAction.setChecked(edit.isDisplayed());
		menu.insertAfter("group-links", checkAction);
		// Inside a frame compartment the toggle is still shown but disabled.
		if (getEditPart().getParent() instanceof FrameCompartmentEditPart)
			checkAction.setEnabled(false);
	}
}
