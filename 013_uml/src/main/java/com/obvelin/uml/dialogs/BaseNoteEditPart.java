/*
 * Base edit part for note-like diagram nodes. It gets connection anchors from its own node,
 * installs delete, selection-feedback and wire-connection policies, and opens an in-place text
 * editor on its figure. It also adds one menu entry that opens the part. Subclasses supply the
 * figure and may replace the editor or the menu strings.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class BaseNoteEditPart extends ModelEditPart {
	public BaseNoteEditPart() {
		// Connections to this node get their anchors from a provider bound to this part.
		setAnchorProvider(new NodeAnchorProvider(this));
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new ComponentDeletePolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new HandleFeedbackEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
	}

	@Override
	protected void onDirectEdit() {
		// The figure must implement GraphicalElementMarker; subclasses with other figures override this
		// method.
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
		DirectEditManager2 manager = new DirectEditManager2(this,
				TextCellEditor.class, new TextCellEditorLocator(
						figure), figure);
		manager.show();
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// Parent menu entries come first; this part's action and a separator follow them.
		super.buildContextMenu(menu);

		// No image is given, and running this action calls this part's onOpen.
		EditPartAction action = new EditPartAction(this, getActionText(), null);
		action.setToolTipText(getTooltipText());

		menu.add(action);
		menu.add(new Separator());
	}

	/**
	 * Tooltip and action text come from the same message key, so they match unless a subclass
	 * overrides one of them.
	 */
	protected String getTooltipText() {
		return Messages.getString(355);
	}

	protected String getActionText() {
		return Messages.getString(355);
	}
}
