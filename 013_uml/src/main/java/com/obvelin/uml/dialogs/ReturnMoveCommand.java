/*
 * Command that reconnects a message onto sourceModel, with its source end at (6, 6). It also
 * shifts the receiving instance so the message lines up. Undo reverses the shift, the items, the
 * activation change and the layout.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class ReturnMoveCommand extends AbstractMoveCommand {

	public ReturnMoveCommand(SequenceMessageEditModel message,
			SequenceConnectionCommand connectionCommand) {
		super(message, connectionCommand);
	}

	@Override
	public void execute() {
		// The extra 6 matches the source end's y of 6 set below. For example, a host at absolute y
		// 150 and the instance at 30 give 126 less half of ITEM_HEIGHT.
		int sourceOffset = sourceModel.getAbsoluteLocation().y - instance.getLocation().y
				- SequenceItemSizeHelper.ITEM_HEIGHT / 2 + 6;

		offset = sourceOffset;
		instance.setState(EditModelState.SHIFTED);
		LayoutHelper.shift(instance, offset);

		message.disconnect();
		message.moveTo(sourceModel);
		message.connect();
		message.getSourceEnd().setLocation(6, 6);
		targetWire = message.getTargetEnd();

		updateItems();
		moveLostFound();
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) instance.getParent(), true);
		layoutHelper.apply();
	}

	@Override
	public void undo() {
		// Items and the target end are restored first, and the layout is undone last.
		restoreItems();
		message.setTargetEnd(targetWire);
		disposeUndo();
		LayoutHelper.shift(instance, -offset);
		layoutHelper.undo();
	}

}
