/*
 * Provides static colour and text-measurement helpers for draw2d figures. Colours come from
 * Images.getColor: darken multiplies each channel by 0.6, brighten divides by it, and blend
 * averages two colours. Text is measured on one shared GC that is created on the UI thread.
 * applyFont sets that GC's font and caches its metrics, and every measuring call passes through
 * applyFont first.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class GraphicsUtil {

	private static final float SHADE_RATIO = .6f;
	private static final Color shapeBackground = Images.getColor(31, 31, 31);
	
	public static Color darken(Color c) {
		// Channels are truncated toward zero, so (200, 100, 50) becomes (120, 60, 30).
		return Images.getColor((int)(c.getRed() * SHADE_RATIO),
			(int)(c.getGreen() * SHADE_RATIO), (int)(c.getBlue() * SHADE_RATIO));
	}
	
	public static FontMetrics getFontMetrics(Font f) {
		applyFont(f);
		return cachedMetrics;
	}
	
	static GC measureGc;
	private static Object measureLock = new Object();
	/**
	 * The GC is created lazily under double-checked locking. syncExec runs MeasureGcCreator on the
	 * UI thread and blocks until it has assigned measureGc.
	 */
	protected static GC getMeasureGc() {
		if (measureGc == null) {
			synchronized (measureLock) {
				if (measureGc == null)
					Display.getDefault().syncExec(new MeasureGcCreator());
			}
		}
		return measureGc;
	}
	
	private static Font cachedFont;
	private static FontMetrics cachedMetrics;
	protected static Point textExtent(String s, Font f) {
		applyFont(f);
		return getMeasureGc().textExtent(s);
	}
	
	/**
	 * Returns how many leading characters of s measure narrower than maxWidth. fitting is the
	 * longest prefix known to fit and last is the shortest known to overflow, starting at length +
	 * 1. Each pass guesses a length from the average character width, clamps the guess strictly
	 * between the two, measures that prefix and narrows the range until the two bounds are
	 * adjacent.
	 */
	static int charsFitting(String s, Font f, int maxWidth) {
		float charWidth = getFontMetrics(f).getAverageCharWidth();
		int fitting = 0;
		int last = s.length()+1;
		int possibleChars = 0;
		int width = 0;
		while (last - fitting > 1) {
			// Adds the characters expected to fit in the width left over. After an overflow, width
			// is at least maxWidth, so this term is zero or negative and the guess moves back.
			possibleChars += (int)((maxWidth - width) / charWidth);
			if (possibleChars >= last)
				possibleChars = last - 1;
			if (possibleChars <= fitting)
				possibleChars = fitting + 1;
			width = textDimension(s.substring(0, possibleChars), f).width;
			if (width < maxWidth) {
				fitting = possibleChars;
			} else {
				last = possibleChars;
			}
		}

		return fitting;
	}

	public static Dimension textDimension(String s, Font f) {
		return new Dimension(textExtent(s, f));
	}
	public static int textWidth(String s, Font f) {
		return textExtent(s, f).x;
	}
	public static Color brighten(Color c) {
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		// Each channel is clamped to 2..255, so 120 becomes 200, 200 becomes 255 and 0 becomes 2.
		return Images.getColor(
				Math.max(2, Math.min((int)(r / SHADE_RATIO), 255)),
				Math.max(2, Math.min((int)(g / SHADE_RATIO), 255)),
				Math.max(2, Math.min((int)(b / SHADE_RATIO), 255)));
	}
	
	public static Shape applyShapeStyle(Shape shape) {
		shape.setBackgroundColor(shapeBackground);
		shape.setFillXOR(true); 
		
		return shape;
	}

	public static Color blend(Color c1, Color c2) {
		return Images.getColor((c1.getRed()+c2.getRed())/2,
				(c1.getGreen()+c2.getGreen())/2,
				(c1.getBlue()+c2.getBlue())/2);
	}
	
	public static void drawDoubleBorder(Graphics g, Rectangle r, Color topleft, Color bottomright) {
		int x = r.x;
		int y = r.y;
		int w = r.width;
		int h = r.height;
		
		g.setLineStyle(Graphics.LINE_SOLID);
		g.setLineWidth(1);
		g.setXORMode(false);
		// Both outlines are 2 pixels smaller so they stay inside r. The first spans x..x+w-2, and
		// the second, shifted by one, spans x+1..x+w-1.
		w -= 2;
		h -= 2;
		g.setForegroundColor(topleft);
		g.drawRectangle(x, y, w, h);
		x++; y++;
		g.setForegroundColor(bottomright);
		g.drawRectangle(x, y, w, h);
	}
	public static void drawShadowBorder(Graphics g, Rectangle r) {
		Color base = g.getBackgroundColor();
		drawDoubleBorder(g, r, darken(base), brighten(base));
	}

	protected static void applyFont(Font f) {
		// The font is set only when it differs from the cached one, so repeated measurements with
		// one font reuse cachedMetrics.
		if (cachedFont == f || f.equals(cachedFont))
			return;
		getMeasureGc().setFont(f);
		cachedFont = f;
		// measureGc is non-null here because getMeasureGc ran on the line above.
		cachedMetrics = measureGc.getFontMetrics();
	}

}
