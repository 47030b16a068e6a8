package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * This class provides the editpart of base state.
 */
public abstract class StateItemEditPart extends ModelEditPart {

	/**
	 * Creates an instance of current editpart. The anchor provider for current
	 * editpart is set here.
	 */
	public StateItemEditPart() {
		// Set at construction, so every state item gets anchors chosen by figure type in
		// WireAnchorProvider4.
		setAnchorProvider(new WireAnchorProvider4(this));
	}

	/**
	 * Creates the edit policies for current editpart.
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ModelComponentEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new HandleFeedbackEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
		// Subclasses call this first, then replace or clear DIRECT_EDIT_ROLE.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new DirectEditPolicy2(StateItemLayoutCommand.instance));
	}

	/**
	 * Builds context menu for current editpart.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
		// The open action and separator follow whatever the superclass adds.
		super.buildContextMenu(menu);
		Action action = new StateItemAction(this, getLabel(), null);
		action.setToolTipText(getToolTipText());
		menu.add(action);
		menu.add(new Separator());

	}

	@Override
	public void onOpen() {
		((StateItemEditModel) getModel()).open();
	}

	@Override
	protected void onDirectEdit() {
		GraphicalElementMarker holder = (GraphicalElementMarker) getFigure();
		// Plain text cell editor; notes override this with a styled-text editor.
		DirectEditManager2 manager = new DirectEditManager2(this,
				TextCellEditor.class, new TextCellEditorLocator(holder),
				holder);
		manager.show();
	}

	/**
	 * Tooltip and label read the same string table entry.
	 */
	protected String getToolTipText() {
		return Messages.getString(355);
	}

	protected String getLabel() {
		return Messages.getString(355);
	}

}
