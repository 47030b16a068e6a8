/*
 * Wire reconnect command whose extra checks and save steps apply only while confirmRequired is on;
 * isActive and setActive expose that flag. With the flag off, every overridden method falls
 * through to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

public class ConfirmableCommand extends WireReconnectCommand implements
		BooleanStateHolder {
	private boolean confirmRequired = false;

	@Override
	public boolean canUndo() {
		if (confirmRequired) {
			return wire.isResizable();
		}
		return super.canExecute();
	}

	@Override
	public boolean canExecute() {
		if (confirmRequired && wire.isValid2()) {
			return false;
		}

		if (confirmRequired && !wire.isExpandable()) {
			return false;
		}
		return super.canExecute();
	}

	@Override
	public void execute() {
		if (confirmRequired) {
			IProgressMonitor monitor = UMLPlugin.progressMonitor;
			CommandResult validate = wire.execute(monitor);
			// A failed evaluation returns before super.execute runs, so the superclass reconnect
			// step is skipped.
			if (!validate.evaluate()) {
				return;
			}
			super.execute();
			// persist only when applying succeeded
			if (wire.runCommand(validate, monitor)) {
				wire.load(monitor);
			}
		} else {
			super.execute();
		}
	}

	public boolean isActive() {
		return confirmRequired;
	}

	public void setActive(boolean active) {
		confirmRequired = active;
	}
}
