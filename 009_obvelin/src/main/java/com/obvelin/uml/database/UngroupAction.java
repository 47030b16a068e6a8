/*
 * Menu action that runs its MaximizeAllCommand through the owning provider's command stack and is
 * enabled only while that command can execute.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class UngroupAction extends Action {
	final DiagramContextMenuProvider provider;
	private final MaximizeAllCommand command;

	UngroupAction(DiagramContextMenuProvider provider, String name, ImageDescriptor image,
			MaximizeAllCommand command) {
		super(name, image);
		this.provider = provider;
		this.command = command;
	}

	public void run() {
		provider.executeCommand(command);
	}

	public boolean isEnabled() {
		return command.canExecute();
	}
}
