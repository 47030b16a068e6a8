package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Base editor for Diagram.
 * 	
 */
public class DiagramEditorMenu extends EditPartActionContributor implements MenuActionHandler {

    /**
     * Adds the properties submenu.
     *
     */
    protected void addInsertMenu(IMenuManager menu) {
        // Four property tabs, numbered 1 to 4, plus a general properties entry. All of them work
        // on getEditPartViewer(), which subclasses may override.
        MenuManager manager = new MenuManager(Messages.getString(1630));
        manager.add(new PropertyTabAction(this,
        		getEditPartViewer(), 1));
        manager.add(new PropertyTabAction(this, getEditPartViewer(), 2));
        manager.add(new PropertyTabAction(this, getEditPartViewer(), 3));
        manager.add(new PropertyTabAction(this,  getEditPartViewer(), 4));
        manager.add(new PropertiesAction(this, getEditPartViewer()));
        menu.add(manager);
    }

}
