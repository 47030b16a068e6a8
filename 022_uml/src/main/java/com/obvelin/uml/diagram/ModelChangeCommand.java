package com.obvelin.uml.diagram;

public class ModelChangeCommand extends AbstractEditCommand {

	/**
	 * The result is kept in changeResult.
	 */
	@Override
	public void doExecute() {
		changeResult = changeHandler.applyChange(editModel);
	}

	@Override
	public void redo() {
		execute();
	}

	/**
	 * The order matters: revert the change, restore the previous parent if one was recorded, then
	 * state and value, and finally reinsert the model at its old index.
	 */
	@Override
	public void undo() {
		changeHandler.revertChange(editModel);

		if (previousParent != null) {
			container.setParentElement(previousParent);
			container.update();
		}

		editModel.restoreState(previousState);
		editModel.restoreValue(previousValue);
		container.addChild(editModel, childIndex);

	}

	@Override
	public boolean canExecute() {
		return false;
	}

}
