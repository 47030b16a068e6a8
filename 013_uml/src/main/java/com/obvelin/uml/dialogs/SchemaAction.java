/*
 * Base action contributor for schema elements. It exposes the selected edit part's model as a
 * SchemaEditModel, and adds a Documentation Annotation entry to the New submenu when that model is
 * hidden.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class SchemaAction extends ClassDiagramActionContributor {
    
    /**
     * Returns the schema model for which the action applies.
     * 
     * @return the schema model for which the action applies
     */
    protected SchemaEditModel getSchemaEditModel() {
        return (SchemaEditModel) getEditPart().getModel();
    }
    
    @Override
    public void contributeMenu(IMenuManager manager) {
        super.contributeMenu(manager);
        // Reuses the ITEM_NEW submenu if it already exists. Otherwise it creates one after
        // group.new, so repeated contributions share a single New submenu.
        IMenuManager addMenu = manager.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
        if (addMenu == null) {
            addMenu = new MenuManager(Messages.getString(167), IPopupMenuConstants.ITEM_NEW);
            manager.insertAfter("group.new", addMenu);
        }
        SchemaEditModel context = getSchemaEditModel();
        if (context.isHidden()) {
            addMenu.add(new DocumentationAnnotationAction(this, "Documentation Annotation", Images.DOCUMENTATION));
        }
    }
    
}
