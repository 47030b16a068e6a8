/*
 * Trims and extends the context menu built by the base provider according to the current
 * selection. With fewer than two parts selected, it drops the alignment and group items and keeps
 * ungroup only for a single GroupEditPart. With two or more selected, it scans the parts and adds
 * minimize, show/hide and maximize actions that wrap commands over the selection. Reorder is
 * removed whenever present, zoom items go when something is selected, and delete goes when nothing
 * is. Added actions run their commands through executeCommand.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.DiagramContextMenuProvider3;
import com.obvelin.uml.diagram.GroupEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Provides the context menu for the Diagram.
 */
public class DiagramContextMenuProvider extends DiagramContextMenuProvider3 {

	/**
	 * Creates a new DiagramContextMenuProvider associated with the given
	 * viewer and action registry.
	 * 
	 * @param viewer
	 *            the viewer
	 * @param registry
	 *            the action registry
	 */
	public DiagramContextMenuProvider(EditPartViewer viewer,
			ActionRegistry registry) {
		super(viewer, registry);
	}

	/**
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager menu) {
		super.menuAboutToShow(menu);
		List selected = getViewer().getSelectedEditParts();
		if (selected.size() < 2) {
			menu.remove("item-alignment");
			if (selected.size() != 1
					|| !(selected.get(0) instanceof GroupEditPart)) {
				// ungroup action is only act on group.
				if (menu.find("item-ungroup") != null) {
					menu.remove("item-ungroup");
				}
			}
			if (menu.find("item-group") != null) { 
				menu.remove("item-group");
			}
		} else {
			// The group actions can be act on multi selections.
			addMultiSelectionActions(menu);
		}

		// Remove the Reorder menu
		if (menu.find("item-order") != null) { 
			menu.remove("item-order");
		}
		if (selected.size() != 0) {
			menu.remove("item-zoom-none");
			menu.remove("item-zoom-fit-window");
			menu.remove("org.eclipse.gef.zoom_out");
			menu.remove("org.eclipse.gef.zoom_in");
		} else {
			menu.remove(ActionFactory.DELETE.getId());
		}
	}

	/**
	 * Each flag starts true and is cleared by the part kinds that rule it out, while tables clear
	 * nothing. With two tables selected, every flag stays true, so all three actions are added. A
	 * table plus an index clears showHide, hideMenu and ungroupHidden, so hide and group are
	 * removed and only minimize and maximize are added. Any column part clears all five flags.
	 */
	private void addMultiSelectionActions(IMenuManager manager) {
		boolean minimize = true;
		boolean maximize = true;
		boolean showHide = true;
		boolean hideMenu = true;
		boolean ungroupHidden = true;

		List selected = getViewer().getSelectedEditParts();
		for (Iterator itr = selected.iterator(); itr.hasNext();) {
			Object element = itr.next();
			if (element instanceof TableEditPart2) {
				 continue;
			}
			if (element instanceof IndexEditPart
					|| element instanceof PrimaryKeyEditPart
					|| element instanceof ForeignKeyEditPart) {
				showHide = false;
				hideMenu = false;
				ungroupHidden = false;
				continue;
			}
			if (element instanceof PrimaryKeyColumnEditPart
					|| element instanceof ForeignKeyColumnEditPart
					|| element instanceof IndexColumnEditPart
					|| element instanceof ColumnEditPart) {
				minimize = false;
				maximize = false;
				showHide = false;
				hideMenu = false;
				ungroupHidden = false;
				continue;
			}
			// A part of any other kind rules out only minimize and maximize.
			minimize = false;
			maximize = false;

		}
		if (!hideMenu
				&& manager.find("item-hide") != null) { 
			manager.remove("item-hide");
		}
		if (!ungroupHidden
				&& manager.find("item-group") != null) { 
			manager.remove("item-group");
		}
		// Each action is inserted right after the same group.show anchor, so later insertions land
		// above earlier ones and the menu reads maximize, show/hide, minimize.
		if (minimize) {
			MinimizeAllCommand groupCommand = new MinimizeAllCommand(
					selected);
			String name = Messages3.getString(194); 
			Action groupAction = new GroupAction(this, name, null,
					groupCommand);
			groupAction.setToolTipText(Messages3.getString(195)); 
			manager.insertAfter("group.show", groupAction); 
		}
		if (showHide) {
			TableVisibilityCommand ungroupTableCommand = new TableVisibilityCommand(
					selected);
			Action menuAction = new ShowGroupAction(this, ungroupTableCommand);
			menuAction.setToolTipText(Messages3.getString(195)); 
			manager.insertAfter("group.show", menuAction); 
		}
		if (maximize) {
			MaximizeAllCommand ungroupCommand = new MaximizeAllCommand(
					selected);
			String name = Messages3.getString(196); 
			Action ungroupAction = new UngroupAction(this, name, null,
					ungroupCommand);
			ungroupAction.setToolTipText(Messages3.getString(197)); 
			manager.insertAfter("group.show", ungroupAction); 
		}
	}

	/**
	 * Running through the edit domain's command stack lets each menu action be undone like any
	 * other edit.
	 */
	protected void executeCommand(Command command) {
		getViewer().getEditDomain().getCommandStack().execute(command);
	}

}
