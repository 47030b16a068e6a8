/*
 * Delete command with an optional checked path, switched by setEnabled. When enabled, execute
 * first asks the target for a delete condition and stops if it fails. It then runs the plain
 * delete and applies and finishes the deletion with the plugin's default monitor. When disabled,
 * it acts as the plain delete.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A delete command that, when enabled, checks and finishes the deletion of
 * its target through the target model.
 */
public class ProgressCommand extends DeleteCommand implements
		Enablable {

	private boolean withProgress = false;

	@Override
	public boolean canUndo() {
		if (withProgress) {
			return target.isRestorable();
		}
		return super.canExecute();
	}

	@Override
	public boolean canExecute() {

		if (withProgress && target.isLocked()) {
			return false;
		}
		if (withProgress && !target.isDeletable()) {
			return false;
		}
		return super.canExecute();
	}

	@Override
	public void execute() {
		if (withProgress) {
			IProgressMonitor monitor = UMLPlugin.DEFAULT_MONITOR;
			Condition condition = target.checkDelete(monitor);
			if (!condition.evaluate()) {
				return;
			}
			super.execute();
			// If applying fails, finishDelete is skipped, but the plain delete has already run.
			if (!target.applyDelete(condition, monitor)) {
				return;
			}
			target.finishDelete(monitor);
		} else {
			super.execute();
		}
	}

	public boolean isEnabled() {
		return withProgress;
	}

	public void setEnabled(boolean enabled) {
		this.withProgress = enabled;
	}

}
