/*
 * Abstract draw2d Graphics that adds float line width, dash and miter-limit setters as no-ops for
 * subclasses to override, plus setLineAttributes, which copies each field of an SWT LineAttributes
 * through the single setters.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.LineAttributes;

/**
 * Graphics with additional line settings; the added setters do nothing by
 * default.
 */
public abstract class ExtendedGraphics extends Graphics {

	public void setLineDash(int[] dash) {
	}

	/**
	 * Gives 0 unless a subclass overrides it.
	 */
	public float getLineWidthFloat() {
		return 0;
	}

	public void setLineMiterLimit(float miterLimit) {
	}

	public void setLineWidthFloat(float lineWidth) {
	}

	public void setLineAttributes(LineAttributes attributes) {
		setLineWidthFloat(attributes.width);
		setLineStyle(attributes.style);
		setLineCap(attributes.cap);
		setLineJoin(attributes.join);
		setLineMiterLimit(attributes.miterLimit);
	}
}
