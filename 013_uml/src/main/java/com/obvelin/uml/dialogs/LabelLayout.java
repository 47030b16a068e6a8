/*
 * Result of LabelPlacer.layout: the two label sides and the bounds enclosing both.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;

public class LabelLayout {
	Rectangle bounds;
	LabelSide[] sides;

	public Rectangle getBounds() {
		return bounds;
	}

	public LabelSide[] getSides() {
		return sides;
	}
}
