/*
 * Builds the diagram editor's context menu from actions held in a GEF ActionRegistry.
 * buildContextMenu first lays down named separator groups. It then inserts undo, redo, delete,
 * hide, alignment, grouping, view, preference and refactor entries into those groups, several of
 * them only when the action exists and is enabled. menuAboutToShow then lets a single selected
 * edit part add its own entries; when nothing is selected, the top-level parts are used instead.
 * isLocked and isReadOnly read flags from the model of the root's first child. isLocked gates the
 * alignment and refactor entries, and isReadOnly gates refactor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Context menu for diagram editor.
 */
public class DiagramContextMenuProvider2 extends ContextMenuProvider {

	private ActionRegistry registry;

	/**
	 * Create a menu listener for a diagram editor.
	 * 
	 * @param viewer
	 *            parent viewer
	 * @param registry
	 *            action registry
	 */
	public DiagramContextMenuProvider2(EditPartViewer viewer,
			ActionRegistry registry) {
		super(viewer);
		setActionRegistry(registry);
	}

	/**
	 * Build the context menu.
	 * 
	 * @see ContextMenuProvider#buildContextMenu(IMenuManager)
	 */
	public void buildContextMenu(IMenuManager manager) {
		// Add menu groups in the order that they will appear.
		// The order of calls to IMenuManager.add is the order in the menu.
		manager.add(new Separator("group.new"));
		// Every group id later used with insertAfter must be added here first, since insertAfter
		// places an item relative to an existing id.
		manager.add(new Separator("group.open"));
		manager.add(new Separator("group-model"));
		manager.add(new Separator("group.show"));
		manager.add(new Separator("group-tools"));
		manager.add(new Separator("group-actions"));
		manager.add(new Separator("group-file"));
		manager.add(new Separator("additions"));
		manager.add(new Separator("group-generate"));
		manager.add(new Separator("group-profiles"));
		manager.add(new Separator("group-links"));
		manager.add(new Separator("group-preferences"));
		manager.add(new Separator("group.properties"));
		ActionRegistry registry = getActionRegistry();
		IAction action;

		manager.insertAfter("group-actions", registry
				.getAction(ActionFactory.UNDO.getId()));
		// Redo is placed after the undo id, so undo must be inserted first.
		manager.insertAfter(ActionFactory.UNDO.getId(), registry
				.getAction(ActionFactory.REDO.getId()));
		action = registry.getAction(ActionFactory.DELETE.getId());
		if (action != null && action.isEnabled()) {
			manager.insertAfter(ActionFactory.REDO.getId(), action);
		}
		action = registry.getAction("item-hide");
		if (action != null && action.isEnabled()) {
			// Delete and hide both go right after redo, so hide, inserted second, appears before
			// delete.
			manager.insertAfter(ActionFactory.REDO.getId(), action);
		}

		// Alignment
		MenuManager alignmentMenu = new MenuManager(Messages.getString(2),
				"item-alignment");
		action = registry.getAction("org.eclipse.gef.align_top");
		// skip is true only when the diagram is not locked. A locked diagram still gets the
		// alignment submenu, but it is empty.
		boolean skip = isLocked() ? false : true;
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		action = registry.getAction("org.eclipse.gef.align_bottom");
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		action = registry.getAction("org.eclipse.gef.align_left");
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		action = registry.getAction("org.eclipse.gef.align_right");
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		action = registry.getAction("org.eclipse.gef.align_center");
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		action = registry.getAction("org.eclipse.gef.align_middle");
		if (action.isEnabled() && skip) {
			alignmentMenu.add(action);
		}
		// The grouping actions below are also inserted right after group-tools. The resulting
		// order is group, ungroup, then the alignment submenu.
		manager.insertAfter("group-tools", alignmentMenu);

		// Grouping
		action = registry.getAction("item-ungroup");
		if (action.isEnabled()) {
			manager.insertAfter("group-tools", action);
		}
		action = registry.getAction("item-group");
		if (action.isEnabled()) {
			manager.insertAfter("group-tools", action);
		}

		// View
		action = registry.getAction("viewSelector");
		if (action != null && action.isEnabled()) {
			manager.insertAfter("group.show", action);
		}
		action = registry.getAction("classifierPreference");
		if (action != null && action.isEnabled()) {
			manager.insertAfter("group-preferences", action);
		}
		MenuManager refatorMenu = new RefactorMenu(registry);
		// The refactor submenu is added only when it is enabled and the diagram is neither locked
		// nor read-only.
		if (refatorMenu.isEnabled() && !isLocked() && !isReadOnly()) {
			manager.insertAfter("group-model", refatorMenu);
		}

	}

	public void menuAboutToShow(IMenuManager menu) {
		super.menuAboutToShow(menu);
		EditPartViewer viewer = getViewer();
		List selected = viewer.getSelectedEditParts();
		// With no selection, the root's children stand in for it. A diagram with exactly one
		// top-level part then gets that part's entries.
		if (selected.size() == 0) {
			EditPart part = (EditPart) viewer.getRootEditPart();
			selected = part.getChildren();
		}
		if (selected.size() == 1) {
			Object obj = selected.get(0);
			// Only a single selection adds type-specific entries. Any AbstractConnectionEditPart
			// is cast to WireConnection, so another subtype would throw ClassCastException.
			if (obj instanceof AbstractModelEditPart) {
				((AbstractModelEditPart) obj).fillContextMenu(menu);
			} else if (obj instanceof AbstractConnectionEditPart) {
				((WireConnection) obj).contributeToMenu(menu);
			}
		}
	}

	/**
	 * Only the root's first child is checked, and its model must be a GraphicalEditModel. With no
	 * children the diagram counts as unlocked.
	 */
	public boolean isLocked() {
		EditPart part = (EditPart) getViewer().getRootEditPart();
		List children = part.getChildren();
		if(children.size() > 0){
			EditPart editPart = (EditPart) children.get(0);
			return ((GraphicalEditModel)editPart.getModel()).isLocked();
		}else
			return false;
	}
	
	/**
	 * Reads the flag from the same first child as isLocked. With no children the diagram counts as
	 * writable.
	 */
	public boolean isReadOnly() {
		EditPart part = (EditPart) getViewer().getRootEditPart();
		List children = part.getChildren();
		if(children.size() > 0){
			EditPart editPart = (EditPart) children.get(0);
			return ((GraphicalEditModel)editPart.getModel()).isReadOnly();
		}else
			return false;
	}

	/**
	 * Get the action registry.
	 * 
	 * @return the registry.
	 */
	public ActionRegistry getActionRegistry() {
		return registry;
	}

	/**
	 * Set the action registry.
	 * 
	 * @param registry
	 *            the registry.
	 */
	private void setActionRegistry(ActionRegistry registry) {
		this.registry = registry;
	}
}
