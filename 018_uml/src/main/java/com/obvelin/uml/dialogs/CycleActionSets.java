package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.HideCycleAction;
import com.obvelin.uml.editing.HideCyclesAction;
import com.obvelin.uml.editing.RefreshProjectAction;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;

/**
 * The actions of the cycle explorer: the refresh (of a project chosen in a dialog), the sort menu,
 * the tree/list toggle and the hidden cycles switch on the view's tool bar; the toggle, hiding the
 * selected cycles and refreshing the selected project in its context menu.
 */
public class CycleActionSets {

	private final SortMenuAction sortAction;

	private final ListTreeToggleAction toggleAction;

	private final HideCyclesAction hideCyclesAction;

	private final RefreshProjectAction refreshAction;

	private final CycleExplorerView view;

	public CycleActionSets(CycleExplorerView view) {
		this.view = view;
		sortAction = new SortMenuAction(view);
		toggleAction = new ListTreeToggleAction(view);
		hideCyclesAction = new HideCyclesAction(view);
		refreshAction = new RefreshProjectAction(view, null);
	}

	public void fillActionBars(IActionBars bars) {
		IToolBarManager toolBar = bars.getToolBarManager();
		toolBar.add(refreshAction);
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
		if (selection.getFirstElement() instanceof IProject) {
			manager.add(new RefreshProjectAction(view, (IProject) selection.getFirstElement()));
		}
	}

	public void dispose() {
		sortAction.dispose();
		hideCyclesAction.dispose();
	}
}
