/*
 * Creates a new class element. The CreateRequest's SimpleFactory yields ClassElement instances,
 * the request carries getCreationLocation as its position, and NodeCreateCommand applies it to the
 * package edit model held by the group.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

class NewClassAction extends EditPartAction{
	final CreateElementActionGroup group;

    NewClassAction(CreateElementActionGroup group) {
        this.group = group;
    }
    
    @Override
    public ImageDescriptor getImageDescriptor() {
        return Images.IMAGE_NEW_CLASS;
    }
    
    @Override
    public String getText(){
        return Messages.getString(1485);
    }
    
    @Override
    public void execute() {
        CreateRequest request = new CreateRequest();
        request.setFactory(new SimpleFactory(ClassElement.class));
        request.setLocation(getCreationLocation());
        executeCommand(new NodeCreateCommand(request, group.editModel));
    }
    
}
