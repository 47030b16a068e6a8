/*
 * EMF adapter bound to one sequence message that moves the message's target activation vertically
 * to follow a changed point, leaving its x as it was.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class ActivationMessageAdapter extends AdapterImpl {

	private SequenceMessageEditModel message;

	public ActivationMessageAdapter(SequenceMessageEditModel wire) {
		this.message = wire;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Feature ID 9 carries a Point as its new value and only its y is copied, so an activation
		// at (40, 100) given (10, 250) is set to (40, 250).
		if (notification.getFeatureID(null) == 9) {
			GraphicalEditModel target = message.getTarget();
			if (target instanceof ActivationEditModel) {
				ActivationEditModel activationEditModel = (ActivationEditModel) target;
				Point pLocation = activationEditModel.getLocation2();
				pLocation.y = ((Point) notification.getNewValue()).y;
				activationEditModel.setLocation(pLocation);
			}
		}
		// The base class still receives every notification, handled here or not.
		super.notifyChanged(notification);
	}

	public SequenceMessageEditModel getMessage() {
		return message;
	}
}
