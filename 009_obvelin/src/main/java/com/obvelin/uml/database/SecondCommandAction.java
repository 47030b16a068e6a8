/*
 * Menu action that runs its prebuilt command through the owning SchemaMenuContributor and then
 * resets it. Its enablement comes from the command's canExecute.
 */
package com.obvelin.uml.database;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class SecondCommandAction extends Action
{
    private final Command command;

    SecondCommandAction(SchemaMenuContributor contributor, String text, ImageDescriptor image, Command command)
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
     * Read on each call, so a null command throws NullPointerException here as well as in run.
     */
    public boolean isEnabled()
    {
        return command.canExecute();
    }

    final SchemaMenuContributor owner;
}
