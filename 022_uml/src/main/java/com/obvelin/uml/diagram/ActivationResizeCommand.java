/*
 * Moves an activation model (rightModel) to line up with its start item at leftModel's height,
 * then restores it on request. When auto layout is on, setEnabled shifts rightModel by its
 * vertical move plus 20, places it, offsets its wires by 20 and re-lays out. run records
 * rightModel's location after the superclass run, and getModel applies, reverses both shifts
 * against that record and returns originalRightModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

import org.eclipse.draw2d.geometry.Point;

public class ActivationResizeCommand extends SequenceMessageLayout2 {

	public ActivationResizeCommand(SequenceMessageCommand command) {
		super(command);
	}

	public void setEnabled(boolean autoLayout) {
		if (!autoLayout) {
			return;
		}

		rightEnd.setLocation(0, 0);
		Point location = leftModel.getAbsoluteLocation();
		SequenceItemEditModel item = ((AbstractActivationEditModel) rightModel).getStartItem();

		Point targetLocation =new Point();
		
		// Centers rightModel on its start item, then offsets by leftEnd: item width 30, model
		// width 10, leftModel y 120, item y 100 and leftEnd at (5,40) give target (15,60).
		targetLocation.x=(item.getSize().width - rightModel.getSize().width)/2;
		targetLocation.y=(location.y - item.getLocation2().y);
		
		targetLocation.translate(leftEnd.getLocation2());
		
		int y = targetLocation.y - rightModel.getLocation2().y;
		
		// The extra 20 must match the -y-20 and -20 used in getModel.
		LayoutHelper.shiftModel(rightModel, y + 20);
		
		rightModel.setLocation(targetLocation);
		SequenceMessageShifter.shiftWires(rightModel, 20);
		layout();
	}

	@Override
	public void run() {
		super.run();
		// Saved so getModel can put rightModel back.
		rightPoint = rightModel.getLocation2();
	}

	public GraphicalEditModel getModel() {
		layoutFixed = true;
		apply();
		int y = rightModel.getLocation2().y - rightPoint.y;
		
		LayoutHelper.shiftModel(rightModel, -y - 20);
		rightModel.setLocation(rightPoint);
		SequenceMessageShifter.shiftWires(rightModel, -20);
		return originalRightModel;
	}
}
