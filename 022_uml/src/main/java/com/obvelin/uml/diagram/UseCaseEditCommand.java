package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

public class UseCaseEditCommand extends AbstractEditCommand {

	@Override
	public void captureState() {
		savedState = helper.capture(editModel);
	}
	
	@Override
	public void redo() {
		execute();
	}
	
	/**
	 * The parent is restored and activated before style and location are set back. The extra state
	 * is restored last.
	 */
	@Override
	public void undo() {
		helper.release(editModel);

		if (savedParent != null) {
			controller.setParent(savedParent);
			controller.activate();
		}

		editModel.setStyle(savedStyle);
		editModel.setLocation(savedLocation);

		controller.restore(editModel, savedExtra);
	}
	@Override
	public boolean canExecute(){
		// Always executable for use case models; other models defer to the superclass.
		if ((editModel instanceof UseCaseEditModel)) {
			return true;
		}
		return super.canExecute();
	}
}
