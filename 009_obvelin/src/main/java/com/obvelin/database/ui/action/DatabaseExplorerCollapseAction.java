/*
 * Explorer action that expands or collapses the single selected tree node and swaps its own text,
 * tooltip and images. run expands or collapses the whole subtree, and toggleExpandOneLevel does
 * the same one level deep; after each toggle the action takes the appearance of the other
 * operation. updateAppearanceForSelection and the two tree expansion callbacks reset the
 * appearance when the selection or tree state changes elsewhere. Redraw is switched off around
 * each toggle so the tree repaints once.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.ui.view.DatabaseExplorerResourceAction;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;

/**
 * This class is used to process collapse.
 */
public class DatabaseExplorerCollapseAction extends DatabaseExplorerResourceAction {

	public DatabaseExplorerCollapseAction(DatabaseExplorer explorer, String text) {
		super(explorer, text);
		setEnabled(true);
	}

	@Override
	public void run() {
		toggleExpandAll();
	}

	public void toggleExpandAll() {
		IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
		// Nothing happens unless exactly one element is selected.
		if (selection.isEmpty() || selection.size() > 1) {
			return;
		}
		Object o = selection.getFirstElement();
		// Leaf elements are ignored and the appearance is left as it was.
		if (getExplorer().getTreeViewer().isExpandable(o)) {
			// Redraw is suspended so that expanding many levels repaints once; it is turned back
			// on at the end of this branch.
			getViewer().getControl().setRedraw(false);
			if (!getExplorer().getTreeViewer().getExpandedState(o)) {
				// A collapsed node is expanded through every descendant level, and the action then
				// shows the collapse appearance.
				getExplorer().getTreeViewer().expandToLevel(o, AbstractTreeViewer.ALL_LEVELS);
				applyCollapseAppearance();
			} else {
				// An expanded node is collapsed through all levels, and the action then shows the
				// expand appearance.
				getExplorer().getTreeViewer().collapseToLevel(o, AbstractTreeViewer.ALL_LEVELS);
				applyExpandAppearance();
			}
			getViewer().getControl().setRedraw(true);
		}
	}

	public void toggleExpandOneLevel() {
		IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
		if (selection.isEmpty() || selection.size() > 1) {
			return;
		}
		Object o = selection.getFirstElement();
		if (getExplorer().getTreeViewer().isExpandable(o)) {
			getViewer().getControl().setRedraw(false);
			if (!getExplorer().getTreeViewer().getExpandedState(o)) {
				// Level 1 opens only the node's direct children, unlike the all-levels variant
				// used by run.
				getExplorer().getTreeViewer().expandToLevel(o, 1);
				applyCollapseAppearance();
			} else {
				getExplorer().getTreeViewer().collapseToLevel(o, 1);
				applyExpandAppearance();
			}
			getViewer().getControl().setRedraw(true);
		}
	}

	public void updateAppearanceForSelection() {
		// Starts from the collapse appearance and switches to expand only for a single,
		// expandable, currently collapsed element; empty or multiple selections keep collapse.
		applyCollapseAppearance();
		IStructuredSelection selection = (IStructuredSelection) getViewer().getSelection();
		if (selection.isEmpty() || selection.size() > 1) {
			return;
		}
		Object o = selection.getFirstElement();
		if (getExplorer().getTreeViewer().isExpandable(o)) {
			if (!getExplorer().getTreeViewer().getExpandedState(o)) {
				applyExpandAppearance();
			}
		}
	}

	public void onTreeExpanded(TreeExpansionEvent event) {
		applyExpandAppearance();
	}

	public void onTreeCollapsed(TreeExpansionEvent event) {
		applyCollapseAppearance();
	}

	/**
	 * Text, tooltip, enabled image and disabled image are switched together so the four never show
	 * different states.
	 */
	public void applyExpandAppearance() {
		setText(Messages2.getString(1023));
		setToolTipText(Messages2.getString(1024));
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(140)));
		setDisabledImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(141)));
	}

	public void applyCollapseAppearance() {
		setText(Messages2.getString(1025));
		setToolTipText(Messages2.getString(1026));
		setImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(49)));
		setDisabledImageDescriptor(DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(68)));
	}
}
