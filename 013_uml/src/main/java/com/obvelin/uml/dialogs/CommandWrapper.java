/*
 * Holds a single GEF command, given to a constructor or replaced with setCommand, and hands it
 * back through getCommand; the wrapper adds no execute or undo of its own.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

import org.eclipse.gef.commands.Command;

public class CommandWrapper extends CommandBase {

    Command command;

    public CommandWrapper(Command command) {
        this.command = command;
    }

    public CommandWrapper(String label, Command command) {
        super(label);
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }
}
