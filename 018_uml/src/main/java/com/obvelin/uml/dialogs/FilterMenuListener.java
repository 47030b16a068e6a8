/*
 * Refills the filter menu from the view's filter manager each time a menu is about to show.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

public class FilterMenuListener implements IMenuListener {
	final DependencyView view;
	private final IMenuManager menuManager;

	public FilterMenuListener(DependencyView view, IMenuManager menuManager) {
		this.view = view;
		this.menuManager = menuManager;
	}
	public void menuAboutToShow(IMenuManager manager) {
		// Fills the manager given at construction, not the one passed in with the event.
		view.filterManager.fillContextMenu(menuManager);
	}
}
