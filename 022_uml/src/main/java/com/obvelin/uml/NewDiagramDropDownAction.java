/*
 * Provides a workbench toolbar pulldown. Its button opens the new-diagram wizard, and its
 * drop-down lists one action for each new-wizard contribution in this plug-in's category. The menu
 * is built from the extension registry on first request, cached in dropDownMenu and released by
 * dispose. Both run entry points lead to the same wizard launch.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.OpenNewDiagramWizardAction;
import com.obvelin.uml.diagram.ConfigurationWizardNode;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;
import org.eclipse.ui.PlatformUI;

public class NewDiagramDropDownAction extends Action implements IMenuCreator,
	IWorkbenchWindowPulldownDelegate2 {

	/**
	 * Cached SWT menu, created by getMenu(Control) and disposed only by this action's dispose.
	 */
	private Menu dropDownMenu = null;
	private final static String WIZARD_ELEMENT_NAME = "wizard";
	private final static String CATEGORY_ATTRIBUTE = "category";
	/**
	 * Compared with the category attribute of each wizard element; only wizards that declare
	 * exactly this category appear in the menu.
	 */
	private final static String PLUGIN_ID = "com.obvelin.uml";

	public NewDiagramDropDownAction() {
		// Registering itself as menu creator makes the action show a drop-down whose contents come
		// from getMenu(Control).
		setMenuCreator(this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this,
			"org.eclipse.jdt.ui.open_class_wizard_action");
	}

	public void dispose() {
		if (dropDownMenu != null) {
			dropDownMenu.dispose();
			// Resetting to null lets a later getMenu call build a new menu instead of returning a
			// disposed one.
			dropDownMenu = null;
		}
	}

	public Menu getMenu(Menu parent) {
		// Returning null means no cascading menu-bar form is offered; only the Control-based
		// drop-down is supplied.
		return null;
	}

	public Menu getMenu(Control parent) {
		// The registry is read only when the menu is first built, so wizards that appear later are
		// not listed until dispose clears the cache.
		if (dropDownMenu == null) {
			dropDownMenu = new Menu(parent);
			Action[] actions = getNewWizardActions();
			for (int i = 0; i < actions.length; i++) {
				ActionContributionItem item = new ActionContributionItem(
					actions[i]);
				// An index of -1 appends each item, so the menu order follows the order of the
				// registry elements.
				item.fill(dropDownMenu, -1);
			}
		}
		return dropDownMenu;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		OpenNewDiagramWizardAction wizardAction = new OpenNewDiagramWizardAction();
		wizardAction.run();
	}

	/**
	 * Scans every configuration element of org.eclipse.ui/newWizards, keeps "wizard" elements
	 * whose category equals PLUGIN_ID, and wraps each one in an action. If the extension point is
	 * absent or nothing matches, the result is an empty array rather than null.
	 */
	public static Action[] getNewWizardActions() {
		ArrayList<Action> list = new ArrayList<Action>();

		IConfigurationElement[] elements = null;

		IExtensionPoint wizardsExt = Platform.getExtensionRegistry()
			.getExtensionPoint("org.eclipse.ui", "newWizards");
		if (wizardsExt != null) {
			elements = wizardsExt.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				String elementName = elements[i].getName();
				if (elementName.equals(WIZARD_ELEMENT_NAME)) {
					String category = elements[i]
						.getAttribute(CATEGORY_ATTRIBUTE);
					// Calling equals on the constant means an element without a category attribute
					// yields false and is skipped rather than throwing.
					if (PLUGIN_ID.equals(category)) {
						list.add(new ConfigurationWizardNode(elements[i]));
					}
				}
			}
		}

		Action[] actions = new Action[list.size()];
		return list.toArray(actions);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow
	 * )
	 */
	public void init(IWorkbenchWindow window) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		run();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.
	 * IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
