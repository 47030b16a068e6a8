/*
 * Abstract edit part for label figures that can be edited as text. It installs component,
 * selection-feedback, connection and direct-edit policies, and the direct-edit policy is built
 * from the subclass's getEditTarget. onDirectEdit opens a text cell editor placed on the figure.
 * The context menu adds one action that calls onOpen, followed by a separator.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ComponentEditPolicy2;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * <code>AbstractEditPart</code> providing support for a label<br>
 */
public abstract class TextEditablePart2 extends AbstractEditPart {
	@Override
	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy2());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new ResizeHandlePolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new NodeConnectionEditPolicy());
		// getEditTarget is called while the policies are being installed, so a subclass must be
		// able to return its target at that point.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(
				getEditTarget()));
	}
	public abstract CollaborationCommand getEditTarget();
	
	@Override
	public void onDirectEdit() {
		// The figure must implement GraphicalElementMarker, or this cast throws
		// ClassCastException.
		GraphicalElementMarker label = (GraphicalElementMarker) getFigure();
		TextDirectEditManager m = new TextDirectEditManager(this, TextCellEditor.class,
				new CellEditorLocator2(label), label);
		m.show();
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);

		Action action = new Action(getActionLabel(), null) {
			public void run() {
				// The menu entry calls onOpen, not onDirectEdit, so overriding
				// one does not change the other.
				onOpen();
			}
		};

		action.setToolTipText(getActionTooltip());

		menu.add(action);

		// The separator keeps this action apart from entries added to the menu later.
		menu.add(new Separator());
	}
	/**
	 * The tooltip and the label both use message 355, and subclasses can override either one on
	 * its own.
	 */
	public String getActionTooltip() {
		return Messages.getMessage(355);
	}

	public String getActionLabel() {
		return Messages.getMessage(355);
	}
}
