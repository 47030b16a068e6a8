/*
 * Builds the diagram editor's context menu from actions in an ActionRegistry. buildContextMenu
 * first lays out fixed, named separator groups. It then places registry actions relative to those
 * group ids, mostly only when the action exists and is enabled. The alignment and refactor entries
 * also depend on the lock and read-only state of the model of the root edit part's first child.
 * menuAboutToShow then lets a single selected part add its own entries.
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

public class DiagramContextMenuProvider3 extends ContextMenuProvider {

    private ActionRegistry actionRegistry;

    public DiagramContextMenuProvider3(EditPartViewer viewer, ActionRegistry registry) {
        super(viewer);
        setActionRegistry(registry);
    }

    public void buildContextMenu(IMenuManager manager) {
        // These separator ids are the anchors that every insertAfter and insertBefore below refers
        // to. They must be added first and keep these exact names.
        manager.add(new Separator("group-merge"));
        manager.add(new Separator("group.new"));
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

        // undo & redo
        manager.insertAfter("group-actions", registry.getAction(ActionFactory.UNDO.getId()));
        // Redo is anchored on undo's id, so it sits right after undo, which was placed at the
        // "group-actions" marker just above.
        manager.insertAfter(ActionFactory.UNDO.getId(), registry.getAction(ActionFactory.REDO.getId()));

        IAction action = registry.getAction(ActionFactory.DELETE.getId());
        // Delete is placed right after redo, and only when it is registered and enabled.
        if (action != null && action.isEnabled())
            manager.insertAfter(ActionFactory.REDO.getId(), action);

        // hide action
        action = registry.getAction("item-hide");
        // Hide also anchors on redo's id. Because it is inserted after delete, it ends up directly
        // after redo and ahead of delete.
        if (action != null && action.isEnabled())
            manager.insertAfter(ActionFactory.REDO.getId(), action);

        // position alignment, only offered when the diagram is not locked
        MenuManager alignment = new MenuManager(Messages.getMessage(2), "item-alignment");

        action = registry.getAction("org.eclipse.gef.align_top");
        // A locked root leaves out every alignment action. The submenu itself is still inserted,
        // possibly empty.
        boolean enabled = isRootLocked() ? false : true;
        if (action.isEnabled() && enabled)
            alignment.add(action);

        action = registry.getAction("org.eclipse.gef.align_bottom");
        if (action.isEnabled() && enabled)
            alignment.add(action);

        action = registry.getAction("org.eclipse.gef.align_left");
        if (action.isEnabled() && enabled)
            alignment.add(action);

        action = registry.getAction("org.eclipse.gef.align_right");
        if (action.isEnabled() && enabled)
            alignment.add(action);

        action = registry.getAction("org.eclipse.gef.align_center");
        if (action.isEnabled() && enabled)
            alignment.add(action);

        action = registry.getAction("org.eclipse.gef.align_middle");
        if (action.isEnabled() && enabled)
            alignment.add(action);

        // The alignment submenu goes in first at "group-tools". The two later inserts at the same
        // marker push it down, so the order becomes group, ungroup, alignment.
        manager.insertAfter("group-tools", alignment);

        // group & ungroup
        action = registry.getAction("item-ungroup");
        if (action.isEnabled())
            manager.insertAfter("group-tools", action);

        action = registry.getAction("item-group");
        if (action.isEnabled())
            manager.insertAfter("group-tools", action);

        action = registry.getAction("viewSelector");
        if (action != null && action.isEnabled())
            manager.insertAfter("group.show", action);

        // popup menu preferences
        action = registry.getAction("classifierPreference");
        if (action != null && action.isEnabled())
            manager.insertAfter("group-preferences", action);

        // merged packages
        action = registry.getAction("packages-merged");
        // insertBefore puts each action directly in front of the marker. Merged comes first and
        // unmerged is then placed between it and "group-merge".
        if (action != null && action.isEnabled())
            manager.insertBefore("group-merge", action);

        // unmerged packages
        action = registry.getAction("unmerged-packages");
        if (action != null && action.isEnabled())
            manager.insertBefore("group-merge", action);

        // refactor menu
        MenuManager refactor = new RefactorMenu(registry);

        // Refactoring is offered only when the menu is enabled and the root is neither locked nor
        // read-only.
        if (refactor.isEnabled() && !isRootLocked() && !isRootReadOnly())
            manager.insertAfter("group-model", refactor);
    }

    @Override
    public void menuAboutToShow(IMenuManager manager) {
        // With nothing selected, the root's children stand in for the selection. Only a single
        // part adds its own entries; every connection part of the diagram is a WireConnection.
        super.menuAboutToShow(manager);
        // The superclass call runs buildContextMenu first, so a part's own entries can use the
        // groups created there.
        EditPartViewer viewer = getViewer();
        List list = viewer.getSelectedEditParts();
        if (list.size() == 0)
            list = ((EditPart) viewer.getRootEditPart()).getChildren();
        if (list.size() == 1) {
            EditPart editPart = (EditPart) list.get(0);
            if (editPart instanceof AbstractModelEditPart)
                ((AbstractModelEditPart) editPart).fillContextMenu(manager);
            else if (editPart instanceof AbstractConnectionEditPart)
                ((WireConnection) editPart).buildContextMenu(manager);
        }
    }

    /**
     * Lock state is read from the model of the root's first child. An empty viewer counts as not
     * locked.
     */
    public boolean isRootLocked() {
        List children = getViewer().getRootEditPart().getChildren();

        if (children.size() > 0)
            return ((GraphicalEditModel) ((EditPart) children.get(0)).getModel()).isLocked();

        return false;
    }

    /**
     * Read-only is what isValid2 reports on that same model. An empty viewer counts as not
     * read-only.
     */
    public boolean isRootReadOnly() {
        List children = getViewer().getRootEditPart().getChildren();

        if (children.size() > 0)
            return ((GraphicalEditModel) ((EditPart) children.get(0)).getModel()).isValid2();

        return false;
    }

    /**
     * Returns the actionRegistry.
     *
     * @return ActionRegistry
     */
    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    /**
     * Sets the actionRegistry.
     *
     * @param actionRegistry The actionRegistry to set
     */
    private void setActionRegistry(ActionRegistry actionRegistry) {
        this.actionRegistry = actionRegistry;
    }
}
