/*
 * Pairs the left and right edit models each with a saved copy and lines the copies up on one
 * horizontal row. run() must come first: it keeps the current models as originals, swaps in the
 * saved copies and nests each copy as a child of its original. setEnabled(false) later restores
 * the originals.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DualEditPane extends SequenceMessageLayout2 {

	public DualEditPane(SequenceMessageCommand compoundCmd) {
		super(compoundCmd);
	}

	public GraphicalEditModel getModel() {
		apply();
		swapLeftModel();
		swapRightModel();
		return originalRightModel;
	}

	public void setEnabled(boolean isAligned) {
		if (!isAligned) {
			leftModel.updateColors();
			rightModel.updateColors();

			leftModel = originalLeftModel;
			rightModel = originalRightModel;
			return;
		}

		// Ends sit relative to their originals, so adding the original's location gives an
		// absolute point. For example, end (10,20) on an original at (100,50) gives (110,70). Each
		// copy is then placed back relative to its original and shifted left by half its width.
		leftLocation = leftEnd.getLocation2().translate(
				originalLeftModel.getLocation2());
		rightLocation = rightEnd.getLocation2().translate(
				originalRightModel.getLocation2());

		rightLocation.y = leftLocation.y;

		leftEnd.setLocation(0,0);
		rightEnd.setLocation(0,0);

		leftModel.setLocation(leftLocation.translate(
				originalLeftModel.getLocation2().getNegated()).translate(-leftModel.getSize().width/2,0));
		
		leftModel.setState(EditModelState.CREATED);

		rightModel.setLocation(rightLocation.translate(
				originalRightModel.getLocation2().getNegated()).translate(-rightModel.getSize().width/2,0));
		rightModel.setState(EditModelState.CREATED);

		layout();
	}
	
	@Override
	public void run() {
		originalRightModel = rightModel;
		rightModel = getSavedRightModel();
		originalLeftModel = leftModel;
		leftModel = getSavedLeftModel();
		originalLeftModel.addChild(leftModel);
		originalRightModel.addChild(rightModel);
		super.run();
	}
}
