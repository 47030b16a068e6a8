/*
 * Base edit part for nodes edited in place: it gets its own anchor factory, installs group,
 * resize-handle and node-connection policies, opens a text cell editor over its figure on direct
 * edit, and adds a context-menu item that calls onOpen.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Each instance gets its own anchor factory at construction.
 */
public abstract class DirectEditPart extends AbstractModelEditPart {

	public DirectEditPart() {
		setAnchorProvider(new AnchorFactory(this));
	}

	@Override
	public void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
		installEditPolicy("Selection Feedback", new ResizeHandlePolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new NodeConnectionEditPolicy());
	}

	@Override
	public void onDirectEdit() {
		// The figure must be a GraphicalElementMarker, or this cast fails; it serves both as the
		// locator's target and as the edit manager's marker.
		GraphicalElementMarker marker = (GraphicalElementMarker) getFigure();
		TextDirectEditManager editManager = new TextDirectEditManager(this, TextCellEditor.class, new CellEditorLocator2(
				marker), marker);
		editManager.show();
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Action action = new Action(getLabelText(), null) {

			public void run() {
				DirectEditPart.this.onOpen();
			}

		};
		action.setToolTipText(getToolTipText());
		menu.add(action);
		// The separator parts this item from entries added to the menu after it.
		menu.add(new Separator());
	}

	/**
	 * Tooltip and label read the same message, so the menu item's text and tooltip match.
	 */
	public String getToolTipText() {
		return Messages.getMessage(355);
	}

	public String getLabelText() {
		return Messages.getMessage(355);
	}
}
