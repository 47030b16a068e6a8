/*
 * Moves an activation in a sequence diagram by working on a saved copy of the left model, placed
 * as a child of the original, and then either committing or discarding it. run must come before
 * setEnabled and getModel, because it records originalLeftModel and rightPoint, which both of them
 * read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

public class ActivationMoveTracker extends SequenceMessageLayout2 {

	public ActivationMoveTracker(SequenceMessageCommand messageCommand) {
		super(messageCommand);
	}

	public void setEnabled(boolean committed) {
		// Discarding refreshes the copy's colors and puts the original left model back, leaving
		// all locations as they were.
		if (!committed) {
			leftModel.updateColors();
			leftModel = originalLeftModel;
			return;
		}
		SequenceItemEditModel startModel = ((AbstractActivationEditModel) rightModel).getStartItem();
		// The moved activation keeps the start item's offset from the original: right y 200, start
		// item y 50 and original left y 40 give 200 + 50 - 40 = 210.
		leftLocation.y = rightLocation.y + startModel.getLocation2().y - originalLeftModel.getLocation2().y;
		leftModel.setLocation(leftLocation);
		leftModel.setState(EditModelState.CREATED);
		leftEnd.setLocation(0, 0);
		rightEnd.setLocation(0, 0);
		layout();
	}

	@Override
	public void run() {
		originalLeftModel = leftModel;
		leftModel = getSavedLeftModel();
		originalLeftModel.addChild(leftModel);
		super.run();
		rightPoint = rightModel.getLocation2();
	}

	public GraphicalEditModel getModel() {
		// Undoes the right model's vertical move since run. For example, saved y 100 and
		// current y 130 shift it by -30.
		int heightDelta = rightModel.getLocation2().y - rightPoint.y;
		LayoutHelper.shiftModel(rightModel, -heightDelta);
		leftModel.setLocation(leftPoint);
		swapLeftModel();
		apply();
		return originalRightModel;

	}
}
