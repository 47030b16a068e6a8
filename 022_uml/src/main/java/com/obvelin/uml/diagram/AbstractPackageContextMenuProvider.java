/*
 * Builds the right-click menu for a package diagram element. The menu has an insert submenu with
 * class, interface and, for some projects, enum actions. It also lists the package edit model's
 * member resources, each of which renames the model, and adds a refresh action. The insert actions
 * pass the cursor position taken when the menu was built to the abstract insertAt, addAt and
 * pasteAt hooks that subclasses implement. Every action calls reset() after doing its work, and
 * the edit model is fetched again from the edit part on each use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractPackageContextMenuProvider extends
        DiagramMenuContributor implements RelationPolicy {

    /**
     * Casts the edit part's model, so this throws ClassCastException if the part is attached to
     * anything other than a PackageEditModel.
     */
    public PackageEditModel getEditModel() {
        return (PackageEditModel) getEditPart().getModel();
    }

    public GraphicalViewer getGraphicalViewer() {
        // Requires the edit part to be an AbstractModelEditPart whose viewer is a GraphicalViewer;
        // both casts fail otherwise.
        return (GraphicalViewer) ((AbstractModelEditPart) getEditPart())
                .getViewer();
    }

    public void resetModel() {
        PackageEditModel editModel = getEditModel();
        // Sets the current name again; performDefault relies on this and returns no command.
        editModel.setName(editModel.getName());
    }

    @Override
    public Command performDefault() {
        resetModel();
        return null;
    }

    @Override
    public void buildMenu(IMenuManager menu) {
        // The super contributions go in first because insertBefore and insertAfter below find
        // "group.open" and "group.show" by id, and JFace throws IllegalArgumentException when no
        // item with that id is in the menu.
        super.buildMenu(menu);
        MenuManager newMgr = new MenuManager(Messages.getMessage(230),
                "item-insert");
        menu.insertBefore("group.open", newMgr);
        // The cursor location is read once, in display coordinates, while the menu is being built.
        // Every insert action therefore places its element where the menu was opened, not where
        // the pointer is when the item is clicked.
        final Point currentMousePoint = Display.getDefault()
                .getCursorLocation();

        final Action classAction = new Action(Messages.getMessage(174),
                DiagramImages.insertClassIcon) {
            public void run() {
                insertAt(currentMousePoint);
                reset();
            }
        };

        classAction.setToolTipText(Messages.getMessage(175));
        newMgr.add(classAction);

        final Action interfaceAction = new Action(Messages
                .getMessage(177), DiagramImages.insertInterfaceIcon) {
            public void run() {
                addAt(currentMousePoint);
                reset();
            }
        };
        interfaceAction.setToolTipText(Messages.getMessage(176));
        newMgr.add(interfaceAction);
        
        // The enum item is added only when the project check passes; otherwise the submenu holds
        // just the class and interface items.
        if (UMLProjectHelper.isJdkTargetDProject(getEditModel().getProject())) {
	        final Action enumAction = new Action(Messages.getMessage(1356), 
	        		DiagramImages.insertEnumIcon) {
	            public void run() {
	                pasteAt(currentMousePoint);
	                reset();
	            }
	        };
	        enumAction.setToolTipText(Messages.getMessage(1355));
	        newMgr.add(enumAction);
        }

        // The separator and one item per member are added only when getMembers returns at least
        // one resource, so an empty array leaves the open group unchanged.
        ResourceInfo[] members = getEditModel().getMembers();
        IMenuManager subMenu = getOrCreateOpenGroup(menu);
        if (menu != null && members.length > 0) {
            subMenu.add(new Separator());
            for (int i = 0; i < members.length; i++) {
                final Action subAction = new Action(members[i].getResource()
                        .getName(), DiagramImages.classDiagramOn) {
                    public void run() {
                        // getText() returns this action's label, which is the member resource's
                        // name, so choosing an item renames the edit model to that member.
                        getEditModel().setName(getText());
                        reset();
                    }
                };

                subAction.setToolTipText(Messages.getMessage(232));
                subMenu.add(subAction);
            }
        }
        final Action refreshAction = new Action(Messages.getMessage(198),
                null) {
            public void run() {
                refresh();
                reset();
            }
        };
        refreshAction.setToolTipText(Messages.getMessage(199));
        // The refresh action goes directly after the "group.show" item rather than into the insert
        // submenu.
        menu.insertAfter("group.show", refreshAction);
    }

    @Override
    public boolean canOpenGroup() {
        // The open group is offered only for models that are not read-only.
        return !getEditModel().isReadOnly();
    }

    public void refresh() {
        getEditModel().refresh();
    }

    /**
     * Receives the cursor point captured in buildMenu, in display coordinates.
     */
    public abstract void insertAt(Point p);

    public abstract void addAt(Point p);

    public abstract void pasteAt(Point currentMousePoint);

}
