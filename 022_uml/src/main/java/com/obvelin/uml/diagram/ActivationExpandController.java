/*
 * Expands or collapses an activation during a sequence-message layout by swapping the left edit
 * model for a saved one and positioning both ends. run must come first: it saves the original left
 * model and records the right model's position. getModel restores that position after apply, then
 * swaps the left model back and returns the original right model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Activation expand controller.
 */
public class ActivationExpandController extends SequenceMessageLayout2 {
	public ActivationExpandController(SequenceMessageCommand command) {
		super(command);
	}

	/**
	 * When expanding, moves the activation under the left end, adds it to the original left model
	 * as a new child and lines the right model up with the activation's start item. When
	 * collapsing, it only updates colours and restores the saved left model.
	 */
	public void setEnabled(boolean expanded) {
		if (expanded) {
			ActivationEditModel activation = (ActivationEditModel) leftModel;
			Point start = activation.getStartItem().getLocation2();
			// Shifts left by half the activation's width so it is centred on the left end: a
			// 20-pixel-wide activation moves 10 pixels left. draw2d's translate changes
			// leftLocation in place and returns it.
			leftLocation = leftLocation.translate(leftEnd.getLocation2()
					.translate(-leftModel.getSize().width / 2, 0));
			leftModel.setLocation(leftLocation);
			originalLeftModel.addChild(leftModel);
			leftModel.setState(EditModelState.CREATED);

			// The right model is placed at the activation's top plus the start item's y, for
			// example 40 + 15 = 55.
			rightLocation.y = leftLocation.y + start.y;
			rightModel.setLocation(rightLocation);

			Point offset = new Point(6, 6);
			leftEnd.setLocation(offset);
			// When the left end lies left of the right end, the right end gets the same 6,6
			// offset; otherwise the offset is first moved by the right end's x.
			if (isLeftOfRight())
				rightEnd.setLocation(offset);
			else
				rightEnd.setLocation(offset.translate(rightEnd.getLocation2().x, 0));
			layout();
		} else {
			leftModel.updateColors();
			// Collapsing puts leftModel back to the model saved in run.
			leftModel = originalLeftModel;
		}
	}

	@Override
	public void run() {
		// The original must be saved before leftModel is replaced, because setEnabled(false)
		// restores leftModel from it.
		originalLeftModel = leftModel;
		leftModel = getSavedLeftModel();
		originalLeftModel.addChild(leftModel);
		super.run();
		// Read after super.run, so it holds the right model's location as laid out there; getModel
		// puts it back after apply.
		rightPoint = rightModel.getLocation2();
	}

	public GraphicalEditModel getModel() {
		// Fixes the layout before apply, then resets the right model to the position recorded in
		// run.
		layoutFixed = true;
		apply();
		rightModel.setLocation(rightPoint);
		swapLeftModel();
		return originalRightModel;
	}

}
