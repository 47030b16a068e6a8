/*
 * Package-diagram contributor that builds the context menu for a package edit part and forwards
 * create, switch and refresh requests to the package edit model or to subclasses. contributeMenu
 * adds an insert submenu whose create actions call the abstract createClassAt, createPackageAt and
 * createDiagramAt with the cursor position taken when the menu is built. It also adds a package
 * submenu whose entries select a package by name, and a refresh entry that calls resetModel. All
 * model access goes through getPackageModel, which casts the edit part's model, so an edit part
 * must be set first.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * Package editor.
 * 
 */
public abstract class AbstractPackageEditor extends DiagramEditorMenu implements
        PackageMenuHandler {

    /**
     * Throws ClassCastException if the edit part's model is not a PackageEditModel.
     */
    protected PackageEditModel getPackageModel() {
        return (PackageEditModel) getEditPart().getModel();
    }

    @Override
    public GraphicalViewer getEditPartViewer() {
        // Casts twice, so the edit part must be a ModelEditPart and its viewer a GraphicalViewer.
        return (GraphicalViewer) ((ModelEditPart) getEditPart()).getViewer();
    }

    public void refreshModel() {
        PackageEditModel model = getPackageModel();
        // Passes the model's current input back to reload, so the input itself stays the same.
        model.reload(model.getInput());
    }

    @Override
    public Command createCommand() {
        // The reload happens as a side effect; returning null hands no Command back to the caller.
        refreshModel();
        return null;
    }

    @Override
    public void contributeMenu(IMenuManager manager) {
        super.contributeMenu(manager);

        MenuManager menu = new MenuManager(Messages.getString(230),
                "item-insert");//$NON-NLS-1$
        manager.insertBefore("group.open",//$NON-NLS-1$
                menu);
        // Read once while the menu is built, and all three create actions share this Point, so
        // they act where the cursor was then, in display coordinates, not where it is when the
        // item is clicked.
        Point location = Display.getDefault().getCursorLocation();
        Action action = new CreateClassAction(this,
                Messages.getString(174),
                Images.NEW_CLASS, location);
        action.setToolTipText(Messages
                .getString(175));
        menu.add(action);
        action = new CreatePackageAction(this, Messages
                .getString(177),
                Images.NEW_PACKAGE, location);
        action.setToolTipText(Messages
                .getString(176));
        menu.add(action);
        // The create-diagram entry is offered only when the package model's Java project passes
        // NatureUtils.isJdkTarget.
        if (NatureUtils.isJdkTarget(getPackageModel().getJavaProject()))
        {
            action = new CreateDiagramAction(this,
                    Messages
                            .getString(1356),
                    Images.NEW_DIAGRAM, location);
            action.setToolTipText(Messages.getString(1355));
            menu.add(action);
        }

        PackageElement[] packages = getPackageModel().getPackages();
        IMenuManager packageMenu = addPackageMenu(manager);
        if (manager != null) {
            // The separator is added only when there are packages, so an empty package list leaves
            // the package submenu untouched here.
            if (packages.length > 0) {
                packageMenu.add(new Separator());
                for (int i = 0; i < packages.length; i++) {
                    // The entry's label is the package name, which SwitchPackageAction later reads
                    // back with getText to select the package.
                    action = new SwitchPackageAction(this, packages[i].getElement()
                            .getName(), Images.PACKAGE);
                    action
                            .setToolTipText(Messages.getString(232));
                    packageMenu.add(action);
                }
            }
        }
        action = new RefreshModelAction(this,
                Messages.getString(198), null);
        action.setToolTipText(Messages.getString(199));
        // The refresh entry goes into the top-level menu after group.show, not into the insert
        // submenu.
        manager.insertAfter("group.show",//$NON-NLS-1$
                action);
    }

    @Override
    protected boolean hasGroupActions() {
        // Group actions are offered only for models that are not read-only.
        return !getEditPartModel().isReadOnly();
    }

    protected void resetModel() {
        // Called by RefreshModelAction; unlike refreshModel it calls reset instead of reloading
        // from the input.
        getPackageModel().reset();
    }

    /**
     * Create class at current position.
     * 
     * @param location
     */
    protected abstract void createClassAt(Point location);

    /**
     * Create package at current position.
     * 
     * @param location
     */
    protected abstract void createPackageAt(Point location);

    /**
     * Create Diagram.
     * @param location
     */
    protected abstract void createDiagramAt(Point location);

}
