package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Temporarily moves the right item of a sequence message so that it lines up
 * with the left end, and restores it afterwards.
 */
public class LayoutUpdater extends SequenceMessageLayout2 {

	public LayoutUpdater(SequenceMessageCommand command) {
		super(command);
	}

	/** Moves the right item and its end, then lays out the message. */
	public void setEnabled(boolean leftOfRight) {
		// refreshModel restores rightPoint, which only a call with true sets.
		if (!leftOfRight)
			return;
		// Save the location of the right item so refreshModel can restore it.
		rightPoint = rightModel.getLocation2();
		// Location of the left end.
		Point rightY = leftEnd.getLocation2();
		// Figure out the absolute location of the right item and
		// update its location.
		rightLocation.y = leftModel.getParent().getLocation2().y
				+ leftModel.getLocation2().y + rightY.y - 6;

		rightModel.setLocation(rightLocation);
		Point newPoint = new Point(6, 6);
		// Otherwise the end keeps its x shifted right by 6, with y 6.
		if (isLeftOfRight())
			rightEnd.setLocation(newPoint);
		else
			rightEnd.setLocation(newPoint.translate(rightEnd.getLocation2().x, 0));
		layout();
	}

	/**
	 * Reverses the 
	 * {@link #updateLayout(boolean)} operation,
	 * returning the reference model to the given location.
	 */
	public GraphicalEditModel getModel() {
		layoutFixed = leftFromMessage;
		apply();
		rightModel.setLocation(rightPoint);
		return originalRightModel;
	}

}
