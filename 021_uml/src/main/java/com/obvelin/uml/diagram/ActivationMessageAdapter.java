/*
 * An EMF adapter that, on a notification with feature ID 9, copies the y coordinate of the
 * notification's new Point into the location of the message's source activation, keeping its x.
 * This runs only when the source is an activation, and every notification then goes on to the
 * inherited AdapterImpl handling.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class ActivationMessageAdapter extends AdapterImpl {
	/**
	 * The message whose source activation gets moved; it is set once, in the constructor.
	 */
	private SequenceMessageEditModel message;
	/**
	 * The activation this adapter was created for; only callers read it, never this class.
	 */
	public final ActivationModelImpl owner;

	/**
	 * @param activation
	 * @param message
	 */
	public ActivationMessageAdapter(ActivationModelImpl activation, SequenceMessageEditModel message) {
		this.owner = activation;
		this.message = message;
	}

	@Override
	public void notifyChanged(Notification n) {
		int type = n.getFeatureID(null);
		// keeps the source activation at the height of the moved message
		if (type == 9) {
			GraphicalEditModel source = this.message.getSource();
			if (source instanceof ActivationEditModel) {
				ActivationEditModel modelSource = (ActivationEditModel) source;
				Point c0 = modelSource.getLocation();
				// The new value must be a Point, or the cast throws ClassCastException.
				Point c1 = (Point) n.getNewValue();
				c0.y = c1.y;
				modelSource.setLocation(c0);
			}
		}
		super.notifyChanged(n);
	}

	public SequenceMessageEditModel getMessage() {
		return message;
	}
}
