/*
 * Move state that hosts the target of a message on a temporary activation during the move.
 * savePositions creates or reuses that activation. finish either removes it or aligns it with the
 * source, and getReturnModel moves the target back to its home.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;

public class ReturnMoveState extends AbstractMoveState {

	public ReturnMoveState(SequenceConnectionState connectionState) {
		super(connectionState);
	}

	@Override
	public void finish(boolean move) {
		if (!move) {
			// The temporary activation from savePositions is removed and the home becomes the
			// target again.
			targetModel.remove();
			targetModel = targetHome;
			return;
		}
		sourceModel.setState(EditModelState.MOVED);

		Point offset = targetHome.getLocation();
		// For example, source y 90 and home y 40 give a target y of 50.
		targetPosition.y = sourcePosition.y - offset.y;
		targetPosition.x = targetLocation.x + (targetHome.getSize().width - targetModel.getSize().width) / 2;
		targetModel.setLocation(targetPosition);
		targetModel.setState(EditModelState.MOVED);

		sourceWire.setLocation(REFERENCE_POINT);
		targetWire.setLocation(REFERENCE_POINT);

		updateLayout();
	}

	@Override
	public void savePositions() {
		// The current target becomes the home before the switch, so the positions taken by super
		// belong to the temporary activation.
		targetHome = targetModel;
		targetLocation = targetModel.getLocation();
		targetModel = getSavedTarget();
		targetHome.attachTo(targetModel);
		super.savePositions();
	}

	public GraphicalEditModel getReturnModel() {
		moved = true;
		restoreItems();
		sourceWire.setLocation(6, 0);
		targetWire.setLocation(0, 0);
		targetModel.setLocation(targetLocation);
		// Detaches the home from the temporary activation and makes the home the target again,
		// which is then returned.
		swapTarget();
		return targetHome;
	}
}
