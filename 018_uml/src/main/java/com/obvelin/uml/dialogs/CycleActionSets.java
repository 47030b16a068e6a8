package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.HideCycleAction;
import com.obvelin.uml.editing.HideCyclesAction;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;

/**
 * The actions of the cycle explorer: the sort menu, the tree/list toggle and the hidden cycles
 * switch on the view's tool bar; the toggle and hiding the selected cycles in its context menu.
 */
public class CycleActionSets {

	private final SortMenuAction sortAction;

	private final ListTreeToggleAction toggleAction;

	private final HideCyclesAction hideCyclesAction;

	private final CycleExplorerView view;

	public CycleActionSets(CycleExplorerView view) {
		this.view = view;
		sortAction = new SortMenuAction(view);
		toggleAction = new ListTreeToggleAction(view);
		hideCyclesAction = new HideCyclesAction(view);
	}

	public void fillActionBars(IActionBars bars) {
		IToolBarManager toolBar = bars.getToolBarManager();
		toolBar.add(sortAction);
		toolBar.add(toggleAction);
		toolBar.add(hideCyclesAction);
		bars.updateActionBars();
	}

	public void fillContextMenu(IMenuManager manager) {
		manager.add(toggleAction);
		List cycles = new ArrayList();
		IStructuredSelection selection = (IStructuredSelection) view.getViewer().getSelection();
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof Group) {
				cycles.add(element);
			}
		}
		if (!cycles.isEmpty()) {
			manager.add(new HideCycleAction(view, cycles));
		}
	}

	public void dispose() {
		sortAction.dispose();
		hideCyclesAction.dispose();
	}
}
