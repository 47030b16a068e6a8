/*
 * Runnable that executes one GEF command each time it runs and keeps the DiagramEditPart it was
 * built for.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.gef.commands.Command;

public class DiagramCommandRunnable implements Runnable {

	final DiagramEditPart editPart;
	
	private final Command command;

	public DiagramCommandRunnable(DiagramEditPart editPart, Command cmd) {
		this.editPart = editPart;
		this.command = cmd;
	}

	public void run() {
		// A null command makes run a no-op.
		if (command != null) {
			command.execute();
		}
	}

}
