/*
 * Re-targets a sequence message to the source element and moves that element and its wires down
 * into an activation position; initSource applies the change and initTarget reverses it.
 * initSource records the original location and the shift distances in fields, and initTarget uses
 * them to undo its steps in reverse order. Nothing happens when the source is already its owner
 * instance's activation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

public class SequenceMessageActivationCommand extends
		MessageActivationCommand {

	private Point originalLocation;

	private int activationOffset = 0;

	private boolean activationRequired;

	/**
	 * Cleared only when initSource skips, so initTarget then undoes nothing.
	 */
	private boolean executed = true;

	public SequenceMessageActivationCommand(SequenceMessageEditModel message,
			SequenceMessageCommand2 command) {
		super(message, command);
	}

	/**
	 * @see com.obvelin.uml.diagram.MessageActivationCommand#initSource()
	 */
	@Override
	public void initSource() {
		SequenceItemEditModel owner = (SequenceItemEditModel) source.getParent();
		if (owner instanceof InstanceEditModel
				&& source == ((InstanceEditModel) owner).getActivation()) {
			executed = false;
			return;
		}
		// Captured before the target changes; shiftActivation measures from this point.
		Point start = message.getSource().getLocation2().getCopy();
		message.detachTarget();
		message.setTarget(source);
		message.attachTarget();
		originalLocation = source.getLocation2().getCopy();
		Point location = message.getSource().getAbsoluteLocation();
		Point offset = new Point();
		// x centres the source inside the owner, so owner width 100 and source width 20 give 40. y
		// is the message source's absolute y relative to the owner, for example 150 - 100 = 50,
		// then the source end's location is added.
		offset.x = (owner.getSize().width - source.getSize().width) / 2;
		offset.y = location.y - owner.getLocation2().y;
		offset.translate(message.getSourceEnd().getLocation2());
		// How far the source moves down; shiftModel gets this plus a fixed 20, and initTarget
		// shifts back by the same negative amount.
		activationCount = offset.y - source.getLocation2().y; 
		LayoutHelper.shiftModel(source, activationCount + 20);
		source.setLocation(offset);
		message.getTargetEnd().setLocation(0, 0);
		SequenceMessageShifter.shiftWires(source, 20);
		pushActivation();
		executeCommand();
		message.deactivate();
		message.disable();
		// The root caller is shifted only when the owner is the inherited instance.
		activationRequired = owner == instance;
		shiftActivation(start);
		layoutHelper = LayoutHelper.create((SequenceDiagramEditModel) message
				.getOwner(), true);
		layoutHelper.layout();
	}

	private void shiftActivation(Point point) {
		if (activationRequired) {
			GraphicalEditModel caller = ActivationHelper.getRootCaller(message
					.getSource());
			// Stored so that unshiftActivation moves the caller back by exactly the same amount.
			activationOffset = point.y - caller.getLocation2().y;
			LayoutHelper.shiftModel(caller, activationOffset
					+ 20);
		}
	}

	private void unshiftActivation() {
		if (activationRequired) {
			GraphicalEditModel caller = ActivationHelper.getRootCaller(message
					.getSource());
			LayoutHelper.shiftModel(caller, - activationOffset
					- 20);
		}
	}

	/**
	 * @see com.obvelin.uml.diagram.MessageActivationCommand#initTarget()
	 */
	@Override
	public void initTarget() {
		if (executed) {
			// Undoes initSource in reverse order: caller, layout, message state, command,
			// activation, wires, then the source's shift and location.
			unshiftActivation();
			layoutHelper.relayout();
			message.activate();
			undoCommand();
			popActivation();
			SequenceMessageShifter.shiftWires(source, -20);
			LayoutHelper.shiftModel(source, -activationCount
					- 20);
			source.setLocation(originalLocation);
		}
	}
}
