/*
 * Subclass of ShadowedRectangleFigure that only forwards the corner value to its constructor.
 */
package com.obvelin.uml.diagram;

public class ResizableItem extends ShadowedRectangleFigure {

	public ResizableItem(int corner) {
		super(corner);
	}
}
