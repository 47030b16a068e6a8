/*
 * Reparent command that always accepts a use case and undoes by hand, restoring any replaced
 * model, the old owner and location, and the source's old index in the old target.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

public class UseCaseEditCommand extends ReparentCommand {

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
	public boolean canExecute(){
		if ((source instanceof UseCaseEditModel)) {
			return true;
		}
		return super.canExecute();
	}
}
