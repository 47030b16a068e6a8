/*
 * Builds the same kind of CreateRequest as the other new-element actions, but with a SimpleFactory
 * for ComponentFactory. It then executes a NodeCreateCommand on the group's package edit model at
 * getCreationLocation.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class NewInterfaceAction extends EditPartAction {
	final CreateElementActionGroup group;

    NewInterfaceAction(CreateElementActionGroup group) {
        this.group = group;
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_NEW_INTERFACE;
    }

    @Override
    public String getText(){
        return Messages.getString(1484);
    }
    
    @Override
    public void execute() {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(ComponentFactory.class));
        request.setLocation(getCreationLocation());
        executeCommand(new NodeCreateCommand(request, group.editModel));
    }
}
