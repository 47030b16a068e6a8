/*
 * Move state for a message whose target is an activation. On finish it aligns one end vertically
 * with the other, relative to the target activation's owner. getReturnModel puts both ends back at
 * the locations taken when the state was loaded.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

public class ActivationMoveState extends AbstractMoveState {

	public ActivationMoveState(SequenceConnectionState connectionState) {
		super(connectionState);
	}

	/**
	 * Needs savePositions to have run first. If the target activation already has outgoing
	 * connections, the source moves. Otherwise the target moves and is centred horizontally. For
	 * example, target y 30 and owner y 100 give source y 130.
	 */
	public void finish(boolean move) {
		if (!move) {
			return;
		}
		SequenceItemEditModel target = ((AbstractActivationEditModel) targetModel).getOwner();
		if (!targetModel.getSourceConnections().isEmpty()) {
			sourcePosition.y = targetPosition.y + target.getLocation().y;
			sourceModel.setLocation(sourcePosition);
			sourceModel.setState(EditModelState.MOVED);
		} else {
			targetPosition.y = sourcePosition.y - target.getLocation().y;
			// Centring: location x 5, home width 20 and model width 10 give 5 + 5 = 10.
			targetPosition.x = targetLocation.x
					+ (targetHome.getSize().width - targetModel.getSize().width) / 2;
			targetModel.setLocation(targetPosition);
			targetModel.setState(EditModelState.MOVED);
		}
		sourceWire.setLocation(REFERENCE_POINT );
		targetWire.setLocation(REFERENCE_POINT);
		updateLayout();
	}

	@Override
	public GraphicalEditModel getReturnModel() {
		// Setting moved before restoreItems makes the layout restore run with moved true.
		moved = true;
		restoreItems();
		targetModel.setLocation(targetLocation);
		sourceModel.setLocation(sourceLocation);
		return targetHome;
	}
}
