package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ComponentEditPolicy2;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Edit part whose LabeledFigure text can be edited directly.
 */
public abstract class TextEditablePart extends AbstractModelEditPart {

	public TextEditablePart() {
		setAnchorProvider(new WireAnchorProvider3(this));
	}

	/**
	 * Method createEditPolicies.
	 */
	@Override
	public void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy2());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ResizeHandlePolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());
	}

	/**
	 * Method actionDirectEdit.
	 */
	@Override
	public void onDirectEdit() {
		// The figure must implement GraphicalElementMarker; both the locator and the manager are
		// built on it.
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
		CellEditorLocator2 locator = new CellEditorLocator2(figure);
		TextDirectEditManager manager = new TextDirectEditManager(this, TextCellEditor.class, locator, figure);
		manager.show();
	}

	/**
	 * Method fillContextMenu.
	 * 
	 * @param menu
	 *            IMenuManager
	 */
	@Override
	public void fillContextMenu(IMenuManager menu) {
		// Base entries come first, then the open action and a trailing separator.
		super.fillContextMenu(menu);
		Action action = new Action(getMenuText(), null) {
			public void run() {
				onOpen();
			}
		};
		action.setToolTipText(getTooltipText());
		menu.add(action);
		menu.add(new Separator());
	}

	/**
	 * @return String
	 */
	public String getTooltipText() {
		// Same message as getMenuText, so the tooltip matches the menu text unless a subclass
		// overrides one of them.
		return Messages.getMessage(355);
	}

	/**
	 * @return String
	 */
	public String getMenuText() {
		return Messages.getMessage(355);
	}

}
