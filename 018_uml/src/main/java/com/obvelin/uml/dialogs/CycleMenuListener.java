/*
 * Fills the cycle explorer's context menu each time it is about to show, by delegating to the
 * view's action sets.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

public class CycleMenuListener implements IMenuListener {
	final CycleExplorerView view;

	public CycleMenuListener(CycleExplorerView view) {
		this.view = view;
	}
	public void menuAboutToShow(IMenuManager manager) {
		view.actionSets.fillContextMenu(manager);
	}
}
