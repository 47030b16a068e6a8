/*
 * Starts creation of an association. execute builds a GEF CreateRequest whose SimpleFactory
 * instantiates AssociationElement and sets its location from getCreationLocation. It then runs a
 * NodeCreateCommand against the group's package edit model through executeCommand.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class NewAssociationAction2 extends EditPartAction{
	final CreateElementActionGroup group;

    NewAssociationAction2(CreateElementActionGroup group) {
        this.group = group;
    }
    
    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_NEW_ASSOCIATION;
    }
    
    @Override
    public String getText(){
        return Messages.getString(1487);
    }
    
    @Override
    public void execute() {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(AssociationElement.class));
        request.setLocation(getCreationLocation());
        executeCommand(new NodeCreateCommand(request, group.editModel));
    }
}
