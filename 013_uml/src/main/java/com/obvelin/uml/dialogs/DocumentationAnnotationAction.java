/*
 * Menu action that, when run, opens the documentation editor for its owner's schema edit model and
 * then refreshes the owner's state. SchemaAction adds it only when that model reports isHidden.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class DocumentationAnnotationAction extends Action {
    
    final SchemaAction owner;
    
    DocumentationAnnotationAction(SchemaAction owner, String text, ImageDescriptor image) {
        super(text, image);
        this.owner = owner;
    }
    
    public void run() {
        SchemaEditModel context = owner.getSchemaEditModel();
        ModelAnnotationEditor.editDocumentation(context);
        owner.updateState();
    }
}
