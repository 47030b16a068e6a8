/*
 * Edit action for dependency elements. Its default action regenerates the diagram from the owning
 * diagram's dependency filter instead of returning a command. Its context menu adds a collection
 * action, a class-level dependency action when the source is a PackageEditPart3, and an
 * open-source action.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Collection;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class DeletePolicy extends AbstractEditAction implements ModelElementListener {
    @Override
    public Command performDefault() {
        if (ClassDiagramOptionsUtil.isDependType(getEditPartModel())) {
            generateDiagram(getContextActions());
            // Returning null hands back no command for this request; the work is done directly by
            // generateDiagram.
            return null;
        }
        return super.performDefault();
    }

    @Override
    public void buildMenu(IMenuManager menu) {
        super.buildMenu(menu);
        Action action = createCollectionAction(getContextActions());
        if (action != null) {
            menu.insertAfter("group-tools", action);
        }
        if (hasDependencySource()) {
            // insertAfter places each item directly after the group marker, so this item ends up
            // above the collection action inserted earlier.
            menu.insertAfter("group-tools", new DependencyClassLevelAction(
                    (DependencyEditModel) getEditPartModel()));
        }
        addOpenSourceAction(menu);
    }

    private boolean hasDependencySource() {
        // Assumes the host is a DependencyEditPart2; the cast fails otherwise.
        Object source = ((DependencyEditPart2) getEditPart()).getSource();
        return source instanceof PackageEditPart3;
    }

    private Collection getContextActions() {
        return DependencyFilter
                .getDependencyFilter(((DiagramEditModel) getEditPartModel().getOwner()).getOptions());
    }

}
