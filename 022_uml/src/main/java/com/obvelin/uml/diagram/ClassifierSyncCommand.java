package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;

/**
 * The last step of a hide: brings the classifier's part up to date with its model, on execute and
 * on undo.
 */
public class ClassifierSyncCommand extends Command {
	private ClassifierEditSynchronizer synchronizer;

	public ClassifierSyncCommand(ClassifierEditSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
	}

	public void execute() {
		synchronizer.refresh();
	}

	public void undo() {
		synchronizer.refresh();
	}
}
