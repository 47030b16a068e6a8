package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Lays out the models of a sequence activation while it is being created.
 */
public class SequenceActivationTool extends SequenceMessageLayout2 {

	public SequenceActivationTool(SequenceMessageCommand target) {
		super(target);
	}

	/**
	 * Shows the preview of the activation, or restores the original right model
	 * when the preview is switched off.
	 */
	public void setEnabled(boolean active) {
		// Turning the preview off refreshes the preview model's colors, then puts the original
		// right model back into rightModel.
		if (!active) {
			rightModel.updateColors();
			rightModel = originalRightModel;
		} else {
			rightEnd.setLocation(0, 0);
			// Offset from the original right model's top to the left activation's start item. For
			// example, start item y 120 and original y 100 give 20.
			int rightTranslate = ((AbstractActivationEditModel) leftModel).getStartItem().getLocation2().y - originalRightModel.getLocation2().y;
			// Centers the preview horizontally inside the original. Widths 40 and 10 give x = 15.
			// y stacks the left end, the left model and the offset.
			rightModel.setLocation(new Point((originalRightModel.getSize().width - rightModel.getSize().width) / 2, leftEnd.getLocation2().y + leftModel.getLocation2().y + rightTranslate));
			rightModel.setState(EditModelState.CREATED);
			layout();
		}
	}

	@Override
	public void run() {
		// The original must be saved before rightModel is replaced, and the replacement is then
		// added as its child.
		originalRightModel = rightModel;
		rightPoint = rightModel.getLocation2();
		rightModel = getSavedRightModel();
		originalRightModel.addChild(rightModel);
		super.run();
		SequenceItemEditModel item = (SequenceItemEditModel) leftModel.getChildOfType(SequenceItemEditModel.class);
		// Uses the left model's own location when its item is a contained instance, otherwise the
		// left end's location.
		if (item instanceof InstanceEditModel && containsInstance((InstanceEditModel) item, item)) {
			leftLocation = leftModel.getLocation2();
		} else {
			leftLocation = leftEnd.getLocation2();
		}
	}

	public GraphicalEditModel getModel() {
		// Restores the location saved in run before applying. The original right model
		// is returned, not the preview.
		rightModel.setLocation(rightPoint);
		layoutFixed = true;
		apply();
		swapRightModel();
		((SequenceDiagramEditModel) rightModel.getOwner()).refreshView();
		return originalRightModel;
	}
}
