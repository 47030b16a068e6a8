package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Code for Direct Editing.
 * 
 */
public abstract class DirectEditablePart2 extends ModelObjectEditPart {
	/**
	 * Returns the command to edit the name of the appended feature.
	 * 
	 * @return the command
	 */
	public abstract AbstractGraphicalCommand createCommand();

	/**
	 * Adds new edit policies that are specific to direct edit parts.
	 * 
	 * @see GraphicalEditPart#createEditPolicies()
	 */
	public void createEditPolicies() {
		// createCommand() is called once here, when the policies are installed, not on each edit.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicyImpl());

		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new SelectionFeedbackPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ConnectionEditPolicy5());

		// Handles direct editing
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicyImpl(
				createCommand()));
	}

	/**
	 * Cache for the cell editor class, shared by all parts and filled on the first direct edit.
	 */
	public static Class textCellEditorClass;

	/**
	 * Opens a text cell editor on the figure.
	 */
	public void onDirectEdit() {
		LabeledFigure fig = (LabeledFigure) getFigure();
		Class textEditorClass = textCellEditorClass;
		// The lookup runs only while the cache is empty; concurrent first calls may both look it
		// up and store the same class.
		if (textEditorClass == null) {
			try {
				textEditorClass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
			} catch (ClassNotFoundException ex) {
				// A missing class is rethrown as NoClassDefFoundError, an Error rather than a
				// checked exception.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			textCellEditorClass = textEditorClass;
		}
		TextDirectEditManager2 textEditor = new TextDirectEditManager2(this,
				textEditorClass, new FigureCellEditorLocator(fig), fig);
		textEditor.show();
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Action action = new Action(getActionText(), null) {
			public void run() {
				performDirectEdit();
			};
		};
		action.setToolTipText(getToolTip());
		menu.add(action);
		menu.add(new Separator());
	}

	public String getToolTip() {
		return Messages.getString(355);
	}

	/**
	 * The action label and its tooltip use the same message.
	 */
	public String getActionText() {
		return Messages.getString(355);
	}
}
