/*
 * Holds one set of drawing attributes for AwtGraphics, used for its requested and applied states
 * and for saved stack entries; clone is shallow, so copies share the Color, stroke and Font
 * objects.
 */
package com.obvelin.uml.dialogs;

import java.awt.BasicStroke;
import java.awt.Color;

import org.eclipse.swt.graphics.Font;

public class GraphicsState implements Cloneable {
	public Color background;

	public Color foreground;

	public BasicStroke stroke = new BasicStroke();

	public int lineStyle;

	public int lineCap;

	public int lineJoin;

	public int translateX;

	public int translateY;

	public Font font;

	public int clipX;

	public int clipY;

	public int clipWidth;

	public int clipHeight;

	public boolean xorMode;

	protected GraphicsState() {
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
