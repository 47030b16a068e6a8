/*
 * Base edit part that installs component, selection-feedback and connection edit policies and adds
 * an open action, followed by a separator, to the context menu.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class MenuEditPart extends AbstractModelEditPart {
	public MenuEditPart() {
		setStrategy(new EditPolicyFactory(this));
	}

	@Override
	public void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new ComponentEditPolicy());
		installEditPolicy("Selection Feedback", new BoundsHandleEditPolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new ConnectionEditPolicy5());
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Action action = new Action(getActionText(), null) {
			public void run() {
				// The action delegates to the subclass's onOpen. Its text and tooltip come from
				// getActionText and getToolTipText, which subclasses may override.
				onOpen();
			}
		};
		action.setToolTipText(getToolTipText());
		menu.add(action);
		menu.add(new Separator());
	}

	public String getToolTipText() {
		return Messages.getMessage(355);
	}

	public String getActionText() {
		return Messages.getMessage(355);
	}
}
