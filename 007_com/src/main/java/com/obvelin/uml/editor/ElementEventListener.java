package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Standalone counterpart of the section adapters for plain SWT events; every event it is
 * registered for applies the edit.
 */
public abstract class ElementEventListener implements Listener, EditAction {

	public final ElementPropertySection owner;

	public ElementEventListener(ElementPropertySection owner) {
		super();
		this.owner = owner;
	}

	public void handleEvent(Event evt) {
		// Create the list of edit commands
		List editCommands = new ArrayList();

		// Create a command for the edit
		Runnable editRunnable = new Runnable() {
			public void run() {
				applyEdit();
			}
		};
		// owner.element is read for each event, so the command targets whichever element is
		// selected at that moment.
		ICommand editCommand = ElementPropertySection.createEditCommand(owner,
				this.getActionName(), owner.element, editRunnable);
		editCommands.add(editCommand);

		// Execute the combined command
		ElementPropertySection.executeEditCommands(owner, this.getActionName(), editCommands);

		// Refresh the screen
		owner.refresh();
	}

}
