package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * <p>
 * This is a basic abstract drop down menu action. It acts as its own menu
 * creator.
 * </p>
 * 
 */
public abstract class DropDownMenuAction extends Action implements IMenuCreator {

	/**
	 * Constructor for DropDownMenuAction. The action is registered as its own
	 * menu creator.
	 * 
	 * @param name
	 *            the name of the button.
	 * @param image
	 *            the optional image; may be <code>null</code>.
	 */
	public DropDownMenuAction(final String name, final ImageDescriptor image) {
		// The drop-down style together with registering itself as the menu creator makes JFace ask
		// this object for the menu.
		super(name, Action.AS_DROP_DOWN_MENU);
		setImageDescriptor(image);
		setMenuCreator(this);
	}

	/**
	 * <p>
	 * Always returns null. Not used.
	 * </p>
	 * 
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public final Menu getMenu(final Control parent) {
		// This method is final, so subclasses can supply entries only through fillMenu.
		return null;
	}

	/**
	 * <p>
	 * Returns the menu for the current selection.
	 * </p>
	 * <p>
	 * Uses <code>fillMenu</code> to build specific menu for this class.
	 * </p>
	 * 
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
	 */
	public final Menu getMenu(final Menu parent) {
		// A new menu is built on every call, so fillMenu always sees the current state. dispose
		// here releases nothing.
		final Menu menu = new Menu(parent);
		fillMenu(menu);
		return menu;
	}

	/**
	 * <p>
	 * This implementation does nothing.
	 * </p>
	 * 
	 * @see org.eclipse.jface.action.IMenuCreator#dispose()
	 */
	public void dispose() {
	}

	/**
	 * <p>
	 * Implementors must override this method to populate the menu with
	 * <code>ActionContributionItem</code>s.
	 * </p>
	 * 
	 * @param menu
	 *            the menu to fill.
	 */
	abstract public void fillMenu(Menu menu);

	/**
	 * <p>
	 * Create and add an action to <code>menu</code> using an
	 * <code>ActionContributionItem</code>.
	 * </p>
	 * 
	 * @param menu
	 *            the menu to fill.
	 * @param action
	 *            the action to add.
	 */
	public void addActionItem(final Menu menu, final IAction action) {
		// An index of -1 appends the item at the end of the menu.
		new ActionContributionItem(action).fill(menu, -1);
	}

}
