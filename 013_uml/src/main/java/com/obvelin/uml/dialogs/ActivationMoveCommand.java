/*
 * Command that reconnects a message from an activation onto sourceModel and keeps the source wire
 * end where it was. It then shifts the receiving instance down to that point and relayouts the
 * diagram.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;

public class ActivationMoveCommand extends AbstractMoveCommand {

	public ActivationMoveCommand(SequenceMessageEditModel message,
			SequenceConnectionCommand connectionCommand) {
		super(message, connectionCommand);
	}

	@Override
	public void execute() {
		WireEndEditModel wireEnd = sourceWire;
		// A copy is taken before disconnecting, because the message gets new ends when it
		// reconnects.
		Point sourceLocation = wireEnd.getLocation().getCopy();

		message.disconnect();
		message.moveTo(sourceModel);
		message.connect();
		targetWire = message.getTargetEnd();
		message.getSourceEnd().setLocation(sourceLocation);

		// The shift is the absolute y of the wire end minus the instance's y and half an item
		// height. For example, a host at absolute y 200 with the wire at 10 and the instance at 50
		// gives 160 less half of ITEM_HEIGHT.
		int sourceOffset = sourceModel.getAbsoluteLocation().y + wireEnd.getLocation().y
				- instance.getLocation().y
				- SequenceItemSizeHelper.ITEM_HEIGHT / 2;
		offset = sourceOffset;
		instance.setState(EditModelState.SHIFTED);
		LayoutHelper.shift(instance, offset);
		updateItems();
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) instance.getParent(), true);
		layoutHelper.apply();
		// Runs after the layout is applied, so any undo command it executes sees the new
		// arrangement.
		moveLostFound();
	}

	@Override
	public void undo() {
		// Undo runs in reverse: activation change, layout, items, target end, then the instance
		// shift.
		disposeUndo();
		layoutHelper.undo();
		restoreItems();
		message.setTargetEnd(targetWire);
		LayoutHelper.shift(instance, -offset);
	}

}
