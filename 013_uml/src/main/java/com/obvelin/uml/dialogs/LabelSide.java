/*
 * Holds one block of labels from LabelPlacer: its label models, placed bounds, and a direction
 * code that stays 0 until a layout case sets it.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.draw2d.geometry.Rectangle;

public class LabelSide {
	Collection labels = new ArrayList();
	Rectangle bounds = new Rectangle(0, 0, 0, 0);
	int direction;

	public int getDirection() {
		return direction;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public Collection getLabels() {
		return labels;
	}
}
