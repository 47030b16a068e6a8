package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Moves the source of a message onto a sequence item: a new activation is made on the item at the
 * dropped source end, and the message starts from it.
 */
public class SequenceItemSourceLink extends AbstractSequenceActivation {

	private GraphicalEditModel newActivation;

	private boolean applies;

	public SequenceItemSourceLink(SequenceMessageEditModel message,
			SequenceMessageCommand2 command) {
		super(message, command);
	}

	/**
	 * Applies only when the new activation lies above the item's last activation (always, when
	 * the item has none); otherwise the activation is taken off again and nothing else changes.
	 */
	public void initSource() {
		prepareActivation();
		if (!applies) {
			removeActivation();
			return;
		}
		// The new source end sits at the origin of the new activation.
		moveSourceOnto(newActivation, 0, new Point(0, 0));
	}

	private void prepareActivation() {
		if (source.getChildren().isEmpty()) {
			addActivation();
			applies = true;
		} else {
			// The last activation's y is read before the new one is added; an activation at the
			// same y does not allow the move.
			int y = ((SequenceItemEditModel) source).getLastActivation().getAbsoluteLocation().getCopy().y;
			addActivation();
			applies = newActivation.getAbsoluteLocation().y < y;
		}
	}

	private void addActivation() {
		newActivation = message.getController().getEditModelFactory().createActivation();
		newActivation.setLocation(sourceWireEnd.getLocation2().getCopy());
		source.addChild(newActivation);
		newActivation.setParent(source);
	}

	private void removeActivation() {
		if (newActivation != null) {
			source.removeChild(newActivation);
		}
	}

	/**
	 * Undoes only when initSource went past prepareActivation.
	 */
	public void initTarget() {
		if (applies) {
			layoutHelper.relayout();
			undoCommand();
			deactivate();
			message.setTargetEnd(targetWireEnd);
			removeActivation();
			LayoutHelper.shiftModel(instance, -activationCount);
		}
	}

}
