/*
 * Lays out a sequence message for a while. prepare shifts the instance, rewires the message, runs
 * the command and applies a new layout. complete undoes these steps in reverse order, so it must
 * follow prepare.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

public class SequenceLayoutAction extends SequenceMessageCommandBase {
	public SequenceLayoutAction(SequenceMessageEditModel message,
			SequenceMessageCreateCommand command) {
		super(message, command);
	}

	public void prepare() {
		// Example: a source at absolute y 150 and an instance at y 50 give a shift of 106 minus
		// half of ITEM_HEIGHT; complete shifts back by the same amount.
		pendingCount = sourceModel.getAbsoluteLocation().y - instanceModel.getLocation().y
				- SequenceItemSizeHelper.ITEM_HEIGHT / 2 + 6;
		instanceModel.setState(EditModelState.PENDING);
		LayoutHelper.shift(instanceModel, pendingCount);
		message.disconnect();
		message.setSourceEnd(sourceModel);
		message.reconnect();

		message.getEllipse().setSize(6, 6);
		targetWireEnd = message.getTargetEnd();
		attachActivations();
		executeCommand();
		SequenceDiagramEditModel model = (SequenceDiagramEditModel) instanceModel
				.getDiagram();
		layoutHelper = LayoutHelper.createLayout(model, true);
		layoutHelper.apply();
	}

	public void complete() {
		detachActivations();
		message.setTargetEnd(targetWireEnd);
		undoCommand();
		LayoutHelper.shift(instanceModel, -pendingCount);
		layoutHelper.revert();
	}

}
