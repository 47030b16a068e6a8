/*
 * Keeps one CommandStack per diagram edit model in a static map shared by all callers, and runs
 * commands on the stack of whichever diagram owns a given model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

public class CommandStackRegistry {
    private static Map commandStacks = new HashMap();

    /**
     * Throws IllegalStateException when the owning diagram has no registered stack.
     */
    public static void execute(GraphicalEditModel model, Command command) {
        CommandStack commandStack = getCommandStack(model);
        if (commandStack == null) {
            throw new IllegalStateException("Cannot find the command stack");
        }
        commandStack.execute(command);
    }

    /**
     * Looks up the stack by model.getOwner(), so any element reaches its diagram's stack; returns
     * null when none is registered.
     */
    public static CommandStack getCommandStack(GraphicalEditModel model) {
        GraphicalEditModel pack = model.getOwner();
        return (CommandStack) commandStacks.get(pack);
    }

    /**
     * Registering a second stack for the same model throws, so the first must be unregistered
     * before it can be replaced.
     */
    public static void register(DiagramEditModel model,
            CommandStack commandStack) {
        Object result = commandStacks.get(model);
        if (result != null) {
            throw new IllegalStateException("Already registered");
        }
        commandStacks.put(model, commandStack);
    }

    public static void unregister(GraphicalEditModel model) {
        commandStacks.remove(model);
    }

}
