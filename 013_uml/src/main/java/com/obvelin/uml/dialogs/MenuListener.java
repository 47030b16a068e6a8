/*
 * Fills the configuration view's context menu each time it is about to appear, letting the view's
 * menu builder add actions for the currently selected element.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

class MenuListener implements IMenuListener {
	final MetaPackageConfigurationControl view;

	MenuListener(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface
	 * .action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) {
		view.menuBuilder.addActions(menu, view.getSelectedElement());
	}
}
