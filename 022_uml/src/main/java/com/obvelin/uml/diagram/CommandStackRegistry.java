package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

/**
 * Register or unregister the relation between diagram and command stack.
 * 
 */
public class CommandStackRegistry {
	/** Maps owner to CommandStack */
	private static Map commands = new HashMap();
	
	/**
	 * Throws IllegalStateException when the element's owner has no registered stack.
	 */
	public static void execute(GraphicalEditModel anElementEM, Command cmd) {
		CommandStack commandStack = getCommandStack(anElementEM);
		if(commandStack == null) {
			throw new IllegalStateException("Cannot find the command stack");
		}
		commandStack.execute(cmd);
	}
	
	/**
	 * Return the CommandStack associated with the owner of an element.
	 *
	 */
	public static CommandStack getCommandStack(GraphicalEditModel anElementEM) {
		
		/* Find the owner */
		GraphicalEditModel owner = anElementEM.getOwner();
		
		/* Return the CommandStack associated with the owner */
		return (CommandStack)commands.get(owner);
		
	}
	
	/**
	 * Register the CommandStack to track for execution and undo of 
	 * Model commands.
	 *
	 */
	public static void register(DiagramEditModel diagramEM, CommandStack commandStack) {
		
		/* Can't register a diagram twice */
		if(commands.get(diagramEM) != null) throw new IllegalStateException("Already registered");
		
		// The static map keeps the diagram and its stack reachable until unregister. Lookups go
		// through getOwner(), so they find this stack only for elements owned by this same diagram
		// object.
		commands.put(diagramEM, commandStack);
		
	}
	
	/**
	 * Removes only an exact key match, so it must be given the diagram passed to register.
	 */
	public static void unregister(GraphicalEditModel anElementEM) {
			
		/* Remove the mapping */
		commands.remove(anElementEM);
		
	}
	
	
}
