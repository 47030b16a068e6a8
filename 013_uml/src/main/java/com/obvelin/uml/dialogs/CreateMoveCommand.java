/*
 * Command that moves the source end of a message onto a new activation created on the source item.
 * The new activation is placed at the source wire's location. When that point is not above the
 * item's last activation, execute only detaches it and stops. Otherwise it shifts the receiving
 * instance, reconnects the message to the new activation and relayouts the diagram.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

public class CreateMoveCommand extends AbstractMoveCommand {

	/**
	 * Activation created by attachTarget; the message is moved onto it.
	 */
	private GraphicalEditModel savedSource;
	/**
	 * Decides whether execute went past prepareTarget and whether undo has anything to reverse.
	 */
	private boolean hasSource;

	public CreateMoveCommand(SequenceMessageEditModel message,
			SequenceConnectionCommand connectionCommand) {
		super(message, connectionCommand);
	}

	@Override
	public void execute() {
		prepareTarget();
		// Nothing else has changed yet at this point, so undo is a no-op when hasSource is false.
		if (!hasSource) {
			detachTarget();
			return;
		}
		// For example, the new activation at absolute y 120 and the instance at 40 give a shift of
		// 80 less half of ITEM_HEIGHT.
		int sourceOffset = savedSource.getAbsoluteLocation().y - instance.getLocation().y
				- SequenceItemSizeHelper.ITEM_HEIGHT
				/ 2;
		offset = sourceOffset;
		instance.setState(EditModelState.SHIFTED);
		LayoutHelper.shift(instance, offset);

		message.disconnect();
		message.moveTo(savedSource);
		message.connect();
		// The source end sits at the top-left of the new activation.
		message.getSourceEnd().setLocation(0, 0);
		targetWire = message.getTargetEnd();

		updateItems();
		moveLostFound();
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) instance.getParent(), true);
		layoutHelper.apply();
	}

	// The move only applies if the new host lies above the last activation of the source
	private void prepareTarget() {
		// With no children there is nothing to be above, so the move always applies. Otherwise
		// sourceModel must be a SequenceItemEditModel for this cast.
		if (sourceModel.getChildren().isEmpty()) {
			attachTarget();
			hasSource = true;
		} else {
			int y = ActivationHelper
					.getLastActivation(((SequenceItemEditModel) sourceModel).getActivations())
					.getAbsoluteLocation().getCopy().y;
			attachTarget();
			hasSource = (savedSource.getAbsoluteLocation().y < y);
		}
	}

	/**
	 * Attaches on both sides: sourceModel points at the new activation, and the activation lists
	 * sourceModel.
	 */
	private void attachTarget() {
		savedSource = message.getRoot().getFactory().createActivation();
		Point sourceLocation = sourceWire.getLocation().getCopy();
		
		savedSource.setLocation(sourceLocation);
		sourceModel.attachTo(savedSource);
		savedSource.addAttached(sourceModel);
	}

	private void detachTarget() {
		if(savedSource != null){
			sourceModel.detachFrom(savedSource);
		}
	}

	@Override
	public void undo() {
		// Reverses execute only when it ran fully; the steps go from the layout back to the
		// instance shift.
		if (hasSource) {
			layoutHelper.undo();
			disposeUndo();
			restoreItems();
			message.setTargetEnd(targetWire);
			detachTarget();
			LayoutHelper.shift(instance, -offset);
		}
	}

}
