/*
 * Turns a mouse release on a property widget into one undoable edit of the owning section's
 * element, then refreshes that section.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

public abstract class MouseEditListener extends MouseAdapter implements
		EditAction {
	public final ElementPropertySection owner;

	public MouseEditListener(ElementPropertySection owner) {
		super();
		this.owner = owner;
	}

    /**
     * Fires for any button, because the event is never inspected. The edit is wrapped as a command
     * labelled with getActionName whose run calls applyEdit. It is executed as a one-item
     * composite, and owner.refresh runs afterwards.
     */
    public void mouseUp(MouseEvent evt) {
        // Create the list of edit commands
        List editCommands = new ArrayList();
        
        // Create a command for the edit 
        Runnable editRunnable = new Runnable(){
            public void run(){
                applyEdit();
            }
        };
        ICommand editCommand = ElementPropertySection.createEditCommand(
                owner, this.getActionName(),
                owner.element,
                editRunnable);
        editCommands.add(editCommand);

        // Execute the combined command
        ElementPropertySection.executeEditCommands(owner,
                this.getActionName(), editCommands);

        // Refresh the screen
        owner.refresh();
    }  
    
}
