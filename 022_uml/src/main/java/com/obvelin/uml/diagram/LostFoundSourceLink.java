package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Moves the source of a message onto a lost/found end.
 */
public class LostFoundSourceLink extends AbstractSequenceActivation {

	public LostFoundSourceLink(SequenceMessageEditModel message,
			SequenceMessageCommand2 command) {
		super(message, command);
	}

	public void initSource() {
		// The +6 matches the y of 6 given to the new source end.
		moveSourceOnto(source, 6, new Point(6, 6));
	}

	/**
	 * Shifts the instance back by the same amount initSource used.
	 */
	public void initTarget() {
		deactivate();
		message.setTargetEnd(targetWireEnd);
		undoCommand();
		LayoutHelper.shiftModel(instance, -activationCount);
		layoutHelper.relayout();
	}

}
