/*
 * Menu action that, when run, has its owning contributor create a new data type at the screen
 * point fixed at construction, then refreshes the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

class CreateDataTypeAction extends Action {
    
    final DiagramMenuContributor owner;
    private final Point location;
    
    CreateDataTypeAction(DiagramMenuContributor owner, String text, ImageDescriptor image,
            Point location) {

        super(text, image);
        this.owner = owner;
        this.location = location;
    }
    
    public void run() {
        owner.createDataType(location);
        owner.updateState();
    }
    
}
