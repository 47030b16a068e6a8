/*
 * Moves a sequence message to a new source while keeping the position its source end had.
 * initSource reattaches the message to `source` and restores the captured end location. It then
 * shifts the instance by a computed offset, activates, lays out the owning diagram and executes.
 * initTarget undoes these steps in reverse, using the targetWireEnd and activationCount that
 * initSource stored, so initSource must run first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;

public class MoveSequenceMessageCommand extends AbstractSequenceActivation {

	public MoveSequenceMessageCommand(SequenceMessageEditModel message,
			SequenceMessageCommand2 owner) {
		super(message, owner);
	}

	public void initSource() {
		WireEndEditModel endEditModel=sourceWireEnd;
		// A copy is taken before detach/attach so the end can be put back at its old location
		// afterwards.
		Point sourceWireEndLocation = endEditModel.getLocation2().getCopy();
		message.detachSource();
		message.setSource(source);
		message.attachSource();
		targetWireEnd = message.getTargetEnd();
		message.getSourceEnd().setLocation(sourceWireEndLocation);

		int sourceY = source.getAbsoluteLocation().y;
		int targetY = instance.getLocation2().y;
		// Offset that lines the instance up with the source end, e.g. sourceY 200, end y 30,
		// instance y 100, header height 40: 200 + 30 - 100 - 20 = 110.
		activationCount = sourceY
				+ endEditModel.getLocation2().y - targetY
				- SequenceItemSizeHelper.headerHeight / 2;
		instance.setState(EditModelState.CREATING);
		LayoutHelper.shiftModel(instance, activationCount);
		activate();
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) instance.getOwner(), true);
		layoutHelper.layout();
		executeCommand();
	}

	public void initTarget() {
		// The command is undone before the relayout, and the instance is shifted back by the same
		// activationCount last.
		undoCommand();
		layoutHelper.relayout();

		deactivate();

		message.setTargetEnd(targetWireEnd);
		LayoutHelper.shiftModel(instance, -activationCount);
	}

}
