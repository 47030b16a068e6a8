/*
 * Adds to the inherited context menu a check-box action, placed after the "group-links" entry,
 * that runs FrameVisibilityCommand on the frame model with the check state.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class PropertyEditPolicy extends SchemaOperationCommand {
	@Override
	public void buildMenu(IMenuManager manager) {
		super.buildMenu(manager);
		addGroupLinksAction(manager);
	}

	private void addGroupLinksAction(IMenuManager manager) {
		final FrameEditModel frameModel = (FrameEditModel) getEditPartModel();
		Action action = new Action(
				Messages.getMessage(1611),
				IAction.AS_CHECK_BOX) {
			// For a check-box action, JFace flips the checked state before calling run, so
			// isChecked passes the new value.
			public void run() {
				executeCommand(new FrameVisibilityCommand(frameModel,
						isChecked()));
			}
		};
		// The check mark starts from the frame's current isCollapsed state.
		action.setChecked(frameModel.isCollapsed());
		// The menu must already hold an item with this id; otherwise JFace rejects the insert.
		manager.insertAfter("group-links", action); //$NON-NLS-1$

		// Under an ElementEditPart2 parent, the action still appears but cannot be chosen.
		if (getEditPart().getParent() instanceof ElementEditPart2) {
			action.setEnabled(false);
		}
	}

}
