/*
 * Abstract base for model edit parts whose figure is edited in place. The constructor sets a
 * WireAnchorPolicy as anchor provider, and createEditPolicies installs component, bounds-selection
 * and connection policies. onDirectEdit opens a text cell editor placed over the LabeledFigure.
 * The context menu gains an action that calls onOpen, labelled by getActionLabel and getToolTip,
 * which subclasses can override.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class DirectEditPart extends AbstractModelEditPart {

	public DirectEditPart() {
		super();
		setAnchorProvider(new WireAnchorPolicy(this));
	}

	public void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new NodeComponentEditPolicy());
		installEditPolicy("Selection Feedback", new BoundsHandleEditPolicy());
		installEditPolicy("GraphicalNodeEditPolicy", new ConnectionEditPolicy5());
	}

	public void onDirectEdit() {

		// The figure must be a LabeledFigure, or this cast throws ClassCastException.
		LabeledFigure label = (LabeledFigure) getFigure();
		// TextCellEditor is looked up by name once and cached in the static field, so later calls
		// skip the lookup.
		Class editorClass = textCellEditorClass;
		if (editorClass == null) {
			try {
				editorClass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			textCellEditorClass = editorClass;
		}
		(new TextDirectEditManager(this, editorClass, new FigureCellEditorLocator(label), label)).show();
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);

		Action navigateAction = new Action(getActionLabel(), null) {
			public void run() {
				onOpen();
			}
		};
		navigateAction.setToolTipText(getToolTip());
		menu.add(navigateAction);
		menu.add(new Separator());
	}

	public String getToolTip() {
		return Messages.getString(355);
	}

	public String getActionLabel() {
		return Messages.getString(355);
	}

	public static Class textCellEditorClass;
}
