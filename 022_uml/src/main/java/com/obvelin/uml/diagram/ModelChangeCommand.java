/*
 * Reparent command whose undo brings the child back: it restores any replaced element in the old
 * target, then resets the child's owner and location and reinserts it at its old index.
 */
package com.obvelin.uml.diagram;

public class ModelChangeCommand extends ReparentCommand {

	@Override
	public void doExecute() {
		super.doExecute();
	}

	@Override
	public void redo() {
		execute();
	}

	@Override
	public void undo() {
		target.moveChildToFront(source);

		if (replaced != null) {
			oldTarget.restore(replaced);
			oldTarget.refresh();
		}

		source.setOwner(oldOwner);
		source.setLocation(oldLocation);
		oldTarget.insertChild(source, oldIndex);

	}

	@Override
	public boolean canExecute() {
		return false;
	}

}
