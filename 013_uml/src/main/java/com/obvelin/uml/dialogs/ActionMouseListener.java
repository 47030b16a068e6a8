package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;

/**
 * Mouse listener for a toolbar button. A right-button press (button 3) closes the toolbar. Any
 * press on a button that has an action runs that action and then closes the toolbar.
 */
class ActionMouseListener extends MouseListener.Stub {
	final ToolbarHandlesPolicy owner;

	public ActionMouseListener(ToolbarHandlesPolicy owner, EditPartAction action) {
		this.owner = owner;
		this.action = action;
	}

	public void mousePressed(MouseEvent me) {
		if (3 == me.button)
			owner.hide();
		if (action != null) {
			action.execute();
			owner.hide();
		}
	}

	private EditPartAction action;
}
