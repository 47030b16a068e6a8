package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;

/**
 * The actions of the cycle explorer: the sort menu and the tree/list toggle, on the view's tool
 * bar and in its context menu.
 */
public class CycleActionSets {

	private final SortMenuAction sortAction;

	private final ListTreeToggleAction toggleAction;

	public CycleActionSets(CycleExplorerView view) {
		sortAction = new SortMenuAction(view);
		toggleAction = new ListTreeToggleAction(view);
	}

	public void fillActionBars(IActionBars bars) {
		IToolBarManager toolBar = bars.getToolBarManager();
		toolBar.add(sortAction);
		toolBar.add(toggleAction);
		bars.updateActionBars();
	}

	public void fillContextMenu(IMenuManager manager) {
		manager.add(toggleAction);
	}

	public void dispose() {
		sortAction.dispose();
	}
}
