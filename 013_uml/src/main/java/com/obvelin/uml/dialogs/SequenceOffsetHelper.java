/*
 * Only outgoing connections that are SequenceMessageEditModel have their source end moved. Only
 * incoming ReturnArrowEditModel connections have their target end moved, and other connections are
 * skipped. shiftMessages uses a minimum of 0.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;

/**
 * Shifts the wire ends of the messages of an instance that lie at or below
 * a minimum y by an offset.
 */
public class SequenceOffsetHelper {

	public static void shiftMessages(GraphicalEditModel instance, int offset) {
		shiftMessagesFrom(instance, offset, 0);
	}

	public static void shiftMessagesFrom(GraphicalEditModel instance, int offset, int minimum) {
		WireEndEditModel source;
		WireEndEditModel target;
		Point location;

		for (Iterator i = instance.getSourceConnections().iterator(); i.hasNext();) {
			Object modelObject = i.next();
			if (modelObject instanceof SequenceMessageEditModel) {
				source = ((SequenceMessageEditModel)modelObject).getSourceEnd();
				location = source.getLocation();
				// Ends exactly at the minimum move too. With minimum 40 and offset 15, an end at y
				// 40 goes to 55, while one at y 39 stays.
				if (location.y >= minimum) {
					location.y += offset;
					// The changed point is passed back through setLocation so the wire end records
					// the new y.
					source.setLocation(location);
				}
			}
		}

		for (Iterator i = instance.getTargetConnections().iterator(); i.hasNext();) {
			Object modelObject = i.next();
			if (modelObject instanceof ReturnArrowEditModel) {
				target = ((ReturnArrowEditModel)modelObject).getTargetEnd();
				location = target.getLocation();
				if (location.y >= minimum) {
					location.y += offset;
					target.setLocation(location);
				}
			}
		}
	}
}
