/*
 * Menu action that runs one prebuilt command through its SchemaMenuContributor and then resets it.
 * It is enabled exactly when that command can execute.
 */
package com.obvelin.uml.database;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class FirstCommandAction extends Action
{
    private final Command command;

    FirstCommandAction(SchemaMenuContributor contributor, String text, ImageDescriptor image, Command command)
    {
    	super(text, image);
    	this.owner = contributor;
        this.command = command;
    }

    public void run()
    {
    	owner.executeCommand(command);
    	owner.reset();
    }

    /**
     * Read from the command on each call, so a null command throws NullPointerException here as
     * well as in run.
     */
    public boolean isEnabled()
    {
        return command.canExecute();
    }
    
    final SchemaMenuContributor owner;

}
