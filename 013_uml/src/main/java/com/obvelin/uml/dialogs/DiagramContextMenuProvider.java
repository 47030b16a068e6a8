/*
 * Builds the diagram editor's right-click menu from the actions in a GEF action registry.
 * buildContextMenu lays down named separator groups and slots registry actions into them, skipping
 * actions that are absent or disabled. Alignment and model-edit entries are also skipped when the
 * diagram's model reports it is locked. menuAboutToShow runs that build through the GEF base
 * class, then lets a single selected part append its own items; when nothing is selected, the
 * diagram's only top-level part does so instead. Both lock checks read the model of the root edit
 * part's first child.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractModelEditPart;
import com.obvelin.uml.diagram.RefactorMenu;
import com.obvelin.uml.diagram.WireConnection;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

public class DiagramContextMenuProvider extends ContextMenuProvider {

	/**
	 * Source of every action placed in the menu; set once by the constructor.
	 */
	private ActionRegistry actionRegistry;

	/** Constructor. */
	public DiagramContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
		super(viewer);
		setActionRegistry(registry);
	}

	/** @see ContextMenuProvider#buildContextMenu(IMenuManager) */
	public void buildContextMenu(IMenuManager menu) {
		// The separators are named anchors that every insertAfter and insertBefore below looks up
		// by id, so they must be added first and their ids must match exactly.
		menu.add(new Separator("group-merge"));
		menu.add(new Separator("group.new"));
		menu.add(new Separator("group.open"));
		menu.add(new Separator("group-model"));
		menu.add(new Separator("group.show"));
		menu.add(new Separator("group-tools"));
		menu.add(new Separator("group-actions"));
		menu.add(new Separator("group-file"));
		menu.add(new Separator("additions"));
		menu.add(new Separator("group-generate"));
		menu.add(new Separator("group-profiles"));
		menu.add(new Separator("group-links"));
		menu.add(new Separator("group-preferences"));
		menu.add(new Separator("group.properties"));

		IAction action;
		ActionRegistry registry = getActionRegistry();

		menu.insertAfter("group-actions",//
				registry.getAction(ActionFactory.UNDO.getId()));
		// Redo is placed by looking up the undo action's id, so undo has to be inserted before
		// redo.
		menu.insertAfter(ActionFactory.UNDO.getId(),//
				registry.getAction(ActionFactory.REDO.getId()));
		// Build down a "Delete" menu item
		action = registry.getAction(ActionFactory.DELETE.getId());
		if (action != null && action.isEnabled()) {
			menu.insertAfter(ActionFactory.REDO.getId(), action);
		}
		// Building down a "Hide" menu item
		action = registry.getAction("item-hide");
		if (action != null && action.isEnabled()) {
			// Hide is also inserted directly after redo, so it ends up above Delete, giving Undo,
			// Redo, Hide, Delete.
			menu.insertAfter(ActionFactory.REDO.getId(), action);
		}
		// Add an alignment menu item
		MenuManager submenu = new MenuManager(Messages.getString(2),
				"item-alignment");
		action = registry.getAction(GEFActionConstants.ALIGN_TOP);
		// Alignment entries are added only for an enabled action on an editable diagram; the
		// submenu itself is inserted below whether or not any entry was added.
		boolean editable = !isReadOnly();
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		action = registry.getAction(GEFActionConstants.ALIGN_BOTTOM);
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		action = registry.getAction(GEFActionConstants.ALIGN_LEFT);
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		action = registry.getAction(GEFActionConstants.ALIGN_RIGHT);
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		action = registry.getAction(GEFActionConstants.ALIGN_CENTER);
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		action = registry.getAction(GEFActionConstants.ALIGN_MIDDLE);
		if (action.isEnabled() && editable) {
			submenu.add(action);
		}
		// Each later insertAfter on this group lands directly after the separator, above earlier
		// entries, so the final order is Group, Ungroup, then the alignment submenu.
		menu.insertAfter("group-tools", submenu);
		// Build downs the "Ungroup" menu item
		action = registry.getAction("item-ungroup");
		if (action.isEnabled()) {
			menu.insertAfter("group-tools", action);
		}
		// Build downs the "Group" menu item
		action = registry.getAction("item-group");
		if (action.isEnabled()) {
			menu.insertAfter("group-tools", action);
		}
		// Build downs the "view menu"
		action = registry.getAction("viewSelector");
		if (action != null && action.isEnabled()) {
			menu.insertAfter("group.show", action);
		}
		// Build downs the "classifiers..." menu item
		action = registry.getAction("classifierPreference");
		if (action != null && action.isEnabled()) {
			menu.insertAfter("group-preferences", action);
		}
		// Build downs the "packages-merged" menu item
		action = registry.getAction("packages-merged");
		if (action != null && action.isEnabled()) {
			menu.insertBefore("group-merge", action);
		}
		// Build downs the "unmerged-packages" menu item
		action = registry.getAction("unmerged-packages");
		if (action != null && action.isEnabled()) {
			// insertBefore puts this item between packages-merged and the group-merge separator.
			menu.insertBefore("group-merge", action);
		}
		// Build downs the "Edit model" menu item
		MenuManager item = new RefactorMenu(registry);
		// The model-edit submenu needs its own enabled state and an unlocked diagram; isReadOnly
		// and isLocked both read the same lock flag of the model.
		if (item.isEnabled() && !isReadOnly() && !isLocked()) {
			menu.insertAfter("group-model", item);
		}
	}

	/** @see ContextMenuProvider#menuAboutToShow(IMenuManager) */
	@Override
	public void menuAboutToShow(IMenuManager menu) {
		// The GEF base class calls buildContextMenu here, so the standard items exist before any
		// part-specific ones are appended.
		super.menuAboutToShow(menu);
		EditPartViewer viewer = getViewer();
		List selectedObjects = viewer.getSelectedEditParts();
		// With no selection, the root's children stand in, so a root with exactly one child still
		// gets that part's items.
		if (selectedObjects.size() == 0) {
			selectedObjects = ((EditPart) viewer.getRootEditPart()).getChildren();
		}
		// Parts contribute only when there is a single element; with two or more, only the generic
		// menu is shown.
		if (selectedObjects.size() == 1) {
			EditPart part = (EditPart) selectedObjects.get(0);
			if (part instanceof AbstractModelEditPart) {
				((AbstractModelEditPart) part).fillContextMenu(menu);
			} else if (part instanceof AbstractConnectionEditPart) {
				((WireConnection) part).buildContextMenu(menu);
			}
		}
	}

	/**
	 * Get whether the current diagram is read only.
	 * 
	 * @return true/false
	 */
	protected boolean isReadOnly() {
		// Returns the lock flag of the first top-level part's model, which must be a
		// GraphicalEditModel; a viewer with no top-level parts counts as not locked.
		List children = getViewer().getRootEditPart().getChildren();
		if (children.size() > 0) {
			return ((GraphicalEditModel) ((EditPart) children.get(0)).getModel())
					.isLocked();
		}
		return false;
	}

	/**
	 * Get whether the current diagram is locked.
	 * 
	 * @return true/false
	 */
	protected boolean isLocked() {
		// Same lookup as isReadOnly: the first top-level part's model decides, and an empty viewer
		// gives false.
		List children = getViewer().getRootEditPart().getChildren();
		if (children.size() > 0) {
			return ((GraphicalEditModel) ((EditPart) children.get(0)).getModel())
					.isLocked();
		}
		return false;
	}

	/**
	 * Return the ActionRegistry to be used when building up the context menu.
	 * 
	 * @return ActionRegistry
	 */
	public ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	private void setActionRegistry(ActionRegistry registry) {
		actionRegistry = registry;
	}

}
