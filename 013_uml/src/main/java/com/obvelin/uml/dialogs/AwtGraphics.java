/*
 * Implements draw2d Graphics calls on top of an AWT Graphics2D, converting SWT colors, fonts and
 * images to AWT objects and caching each conversion. Every coordinate has the translation offset
 * added before it reaches the Graphics2D, while the clip is kept untranslated and shifted when
 * applied. Setters record values in currentState, and some also write to the Graphics2D at once.
 * Before drawing, syncGraphicsState, syncFont or flushBackground push whatever still differs from
 * appliedState. pushState keeps clones of currentState on a stack, and popState or restoreState
 * replay one through the setters.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StringUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.HashMap;
import java.util.Stack;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class AwtGraphics extends ExtendedGraphics {
	/**
	 * Dash patterns given as alternating drawn and skipped lengths in stroke units: {14, 6} draws
	 * 14 units and then leaves a 6-unit gap, while DASH_DOT_DOT repeats one long dash followed by
	 * two short ones.
	 */
	private static final float[] DASH_LARGE = new float[] { 14, 6 };
	private static final float[] DASH_SMALL = new float[] { 2, 4 };
	private static final float[] DASH_DOT = new float[] { 10, 6, 2, 6 };
	private static final float[] DASH_DOT_DOT = new float[] { 8, 4, 2, 4, 2, 4 };

	/**
	 * Builds a stroke with the dash pattern for a draw2d line style and copies width, end cap,
	 * join, miter limit and dash phase from the passed stroke; LINE_SOLID and any unlisted style
	 * leave dash null, which draws a solid line.
	 */
	private BasicStroke createLineStyleStroke(int lineStyle, int lineCap,
			int lineJoin, BasicStroke defaultStroke) {
		float[] dash = null;
		switch (lineStyle) {
		case Graphics.LINE_DASH:
			dash = DASH_LARGE;
			break;
		case Graphics.LINE_DASHDOT:
			dash = DASH_DOT;
			break;
		case Graphics.LINE_DASHDOTDOT:
			dash = DASH_DOT_DOT;
			break;
		case Graphics.LINE_DOT:
			dash = DASH_SMALL;
			break;
		default:
			break;
		}
		return new BasicStroke(defaultStroke.getLineWidth(), defaultStroke
				.getEndCap(), defaultStroke.getLineJoin(), defaultStroke
				.getMiterLimit(), dash, defaultStroke.getDashPhase());
	}

	/**
	 * Passed to every drawImage call; its imageUpdate always returns true.
	 */
	static final ImageObserver NO_OBSERVER = new NoOpImageObserver();

	/**
	 * Caches AWT fonts by the name_height_style string from describeFont, so separate SWT Font
	 * objects with equal font data share one AWT font.
	 */
	private HashMap awtFontsByKey = new HashMap();
	/**
	 * Two-way font maps filled together by toSwtFont and toAwtFont, so converting a font back
	 * returns the object it came from.
	 */
	private HashMap swtToAwtFonts = new HashMap();
	private HashMap awtToSwtFonts = new HashMap();
	private HashMap swtColorCache = new HashMap();
	private HashMap awtImageCache = new HashMap();
	/**
	 * Clip in untranslated coordinates; translateX and translateY are added whenever it is handed
	 * to the Graphics2D.
	 */
	private final Rectangle clip;
	final BasicStroke defaultStroke = new BasicStroke();
	/**
	 * Offset added to every coordinate before drawing, accumulated by translate and saved in each
	 * GraphicsState.
	 */
	private int translateX = 0;
	private int translateY = 0;
	private Stack stateStack = new Stack();

	/**
	 * currentState holds the requested attributes and appliedState holds what was last pushed to
	 * g; the sync methods compare the two and write only the differences.
	 */
	private final GraphicsState currentState = new GraphicsState();
	private final GraphicsState appliedState = new GraphicsState();

	private Graphics2D g;

	/**
	 * The default stroke is set on g before anything else, and clip is then read from g's bounds;
	 * g and clip must both be assigned before resetState, which reads them.
	 */
	public AwtGraphics(Graphics2D g) {
		g.setStroke(defaultStroke);
		this.g = g;
		this.clip = toRectangle(g.getClipBounds());
		resetState();
	}

	private Rectangle toRectangle(java.awt.Rectangle clipBounds) {
		// A Graphics2D with no clip returns null bounds, and a rectangle of Integer.MAX_VALUE
		// width and height then stands for unclipped.
		if (clipBounds == null) {
			return new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		}
		return new Rectangle(clipBounds.x, clipBounds.y, clipBounds.width,
				clipBounds.height);
	}

	/**
	 * Paints a linear gradient from the foreground color at (x, y) to the background color at the
	 * bottom edge when vertical, or at the right edge otherwise. With translation (5, 5), x 10, y
	 * 20 and h 30, a vertical gradient runs from (15, 25) to (15, 55).
	 */
	public void fillGradient(int x, int y, int w, int h, boolean vertical) {
		Color f = toAwtColor(getForegroundColor());
		Color b = toAwtColor(getBackgroundColor());
		GradientPaint paint;
		if (vertical)
			paint = new GradientPaint(x + translateX, y + translateY, f, x
					+ translateX, y + h + translateY, b);
		else
			paint = new GradientPaint(x + translateX, y + translateY, f, x + w
					+ translateX, y + translateY, b);

		// The previous paint is restored after the fill so later draw calls do not use the
		// gradient.
		Paint origPaint = g.getPaint();
		g.setPaint(paint);
		Rectangle2D rect = new Rectangle2D.Double(x + translateX, y
				+ translateY, w, h);
		g.fill(rect);
		g.setPaint(origPaint);
	}

	/**
	 * Colors are cached under an r-g-b key, for example "255-0-0" for red; alpha is not part of
	 * the key, so colors that differ only in alpha share one entry.
	 */
	public org.eclipse.swt.graphics.Color toSwtColor(Color color) {
		String key = color.getRed() + "-" + color.getGreen() + "-"
				+ color.getBlue();
		org.eclipse.swt.graphics.Color swtColor = (org.eclipse.swt.graphics.Color) swtColorCache
				.get(key);
		if (swtColor == null) {
			swtColor = Images.createColor(color.getRed(), color.getGreen(),
					color.getBlue());
			swtColorCache.put(key, swtColor);
		}
		return swtColor;
	}

	/**
	 * Converts a point size to pixels at the screen's horizontal DPI and rounds the result: 10
	 * points at 96 DPI is 13.33, so 13.
	 */
	protected int toPixels(int points) {
		return Math.round((float) points * Display.getDefault().getDPI().x
				/ 72.0f);
	}

	/**
	 * Inverse of toPixels: 13 pixels at 96 DPI is 9.75, which rounds to 10 points.
	 */
	protected int toPoints(int pixels) {
		return Math.round((float) pixels * 72.0f
				/ Display.getDefault().getDPI().x);
	}

	/**
	 * Only exact matches are mapped; a combined value such as bold plus italic matches no case and
	 * returns PLAIN.
	 */
	private int toAwtFontStyle(int style) {
		switch (style) {
		case SWT.BOLD:
			return java.awt.Font.BOLD;
		case SWT.ITALIC:
			return java.awt.Font.ITALIC;
		case SWT.NORMAL:
			return java.awt.Font.PLAIN;
		}
		return java.awt.Font.PLAIN;
	}

	private int normalizeStyle(int style) {
		return style;
	}

	/**
	 * On a cache miss, the AWT pixel size is converted to points and a new SWT font is made with
	 * no device; both maps are filled so that toAwtFont later returns f for it.
	 */
	public org.eclipse.swt.graphics.Font toSwtFont(java.awt.Font f) {
		org.eclipse.swt.graphics.Font font = (org.eclipse.swt.graphics.Font) awtToSwtFonts
				.get(f);
		if (font == null) {
			int SIZE = toPoints(f.getSize() );
			int style = toAwtFontStyle(f.getStyle());
			font = new org.eclipse.swt.graphics.Font(null, f.getFontName(),
					style, SIZE);
			awtToSwtFonts.put(f, font);
			swtToAwtFonts.put(font, f);
		}
		return font;
	}

	/**
	 * Builds a new AWT Color on every call; nothing is cached.
	 */
	public Color toAwtColor(org.eclipse.swt.graphics.Color color) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * On a miss, the font is built by createAwtFont and recorded in both directions.
	 */
	public java.awt.Font toAwtFont(org.eclipse.swt.graphics.Font font) {
		java.awt.Font f = (java.awt.Font) swtToAwtFonts.get(font);
		if (f == null) {
			f = createAwtFont(font);
			swtToAwtFonts.put(font, f);
			awtToSwtFonts.put(f, font);
		}
		return f;
	}

	public void setAlpha(int alpha) {
	}

	/**
	 * Each SWT image is converted by ImageConverter once, and the BufferedImage is reused until
	 * dispose clears the cache.
	 */
	public Image toAwtImage(org.eclipse.swt.graphics.Image image) {
		BufferedImage result = (BufferedImage) awtImageCache.get(image);
		if (result == null) {
			result = ImageConverter.toBufferedImage(image);
			awtImageCache.put(image, result);
		}
		return result;
	}

	/**
	 * Narrows the stored clip by r in untranslated coordinates, then applies it shifted. With clip
	 * (0,0,100,100), r (50,50,100,100) and translateX 10, clip becomes (50,50,50,50) and g
	 * receives (60,50,50,50).
	 */
	public void clipRect(Rectangle r) {
		clip.intersect(r);
		applyClip(clip.x + translateX, clip.y + translateY, clip.width,
				clip.height);
	}

	/**
	 * Sets black paint, white background and the default stroke on g, then copies the same values
	 * into both states so that nothing is pending.
	 */
	protected void resetState() {
		g.setPaint(new Color(0, 0, 0));
		g.setBackground(new Color(255, 255, 255));
		g.setStroke(defaultStroke);

		currentState.background = appliedState.background = g.getBackground();
		currentState.foreground = appliedState.foreground = g.getColor();
		currentState.font = appliedState.font = this.toSwtFont(g.getFont());
		// currentState gets a distinct copy of the stroke, so the identity check in
		// syncGraphicsState sees a difference and pushes the stroke to g on the first sync.
		currentState.stroke = new BasicStroke(appliedState.stroke.getLineWidth(), appliedState.stroke.getEndCap(), appliedState.stroke.getLineJoin(), appliedState.stroke.getMiterLimit(), appliedState.stroke.getDashArray(), appliedState.stroke.getDashPhase());
		currentState.lineStyle = appliedState.lineStyle = Graphics.LINE_SOLID;
		currentState.lineCap = appliedState.lineCap = SWT.CAP_FLAT;
		currentState.lineJoin = appliedState.lineJoin = SWT.JOIN_MITER;

		// Clip fields are copied without adding translation; both offsets are still zero when the
		// constructor calls this.
		currentState.clipX = appliedState.clipX = clip.x;
		currentState.clipY = appliedState.clipY = clip.y;
		currentState.clipWidth = appliedState.clipWidth = clip.width;
		currentState.clipHeight = appliedState.clipHeight = clip.height;
	}

	/**
	 * Pushes a pending background change to g; the fill methods need only this, because they paint
	 * with g's background.
	 */
	protected final void flushBackground() {
		if (!appliedState.background.equals(currentState.background))
			g.setBackground(appliedState.background = currentState.background);
		flushNothing();
	}

	protected final void flushNothing() {
	}

	/**
	 * Brings g up to date with currentState for outline drawing: foreground first, then line
	 * attributes, stroke and background, each written only when it differs from appliedState.
	 */
	protected final void syncGraphicsState() {
		flushNothing();
		if (!appliedState.foreground.equals(currentState.foreground)) {
			g.setPaint(appliedState.foreground = currentState.foreground);
		}

		// A change in line style, cap or join rebuilds currentState.stroke with the matching dash
		// pattern; setLineStyle only records the style, so its dash reaches g here.
		if (appliedState.lineStyle != currentState.lineStyle
				|| appliedState.lineCap != currentState.lineCap
				|| appliedState.lineJoin != currentState.lineJoin) {
			currentState.stroke = createLineStyleStroke(
					currentState.lineStyle, appliedState.lineCap,
					appliedState.lineJoin, currentState.stroke);
			appliedState.lineStyle = currentState.lineStyle;
			appliedState.lineCap = currentState.lineCap;
			appliedState.lineJoin = currentState.lineJoin;
		}
		// Compared by identity, because every setter that changes the stroke stores a new
		// BasicStroke object.
		if (appliedState.stroke != currentState.stroke)
			g.setStroke(appliedState.stroke = currentState.stroke);
		if (!appliedState.background.equals(currentState.background))
			g.setBackground(appliedState.background = currentState.background);
	}

	/**
	 * Called before text is drawn or measured so the Graphics2D font matches currentState.font;
	 * setFont performs the SWT-to-AWT lookup.
	 */
	protected final void syncFont() {
		syncGraphicsState();
		flushBackground();
		if (!appliedState.font.equals(currentState.font)) {
			appliedState.font = currentState.font;
			setFont(currentState.font);
		}
	}

	public void drawArc(int x, int y, int w, int h, int offset, int length) {
		syncGraphicsState();
		g.drawArc(x + translateX, y + translateY, w, h, offset, length);
	}

	public void drawFocus(int x, int y, int w, int h) {
		syncGraphicsState();
		flushBackground();
		// The outline is one pixel larger in each direction than the given size.
		g.drawRect(x + translateX, y + translateY, w + 1, h + 1);
	}

	/**
	 * draw2d fills use the background color, so g's color is swapped to the background for the
	 * fill and then restored; every fill method here follows the same pattern.
	 */
	public void fillArc(int x, int y, int w, int h, int offset, int length) {
		flushBackground();
		Color oldColor = g.getColor();
		g.setColor(g.getBackground());
		g.fillArc(x + translateX, y + translateY, w, h, offset, length);
		g.setColor(oldColor);
	}

	public void drawImage(org.eclipse.swt.graphics.Image image, int x, int y) {
		flushNothing();
		g.drawImage(toAwtImage(image), x + translateX, y + translateY,
				NO_OBSERVER);
	}

	/**
	 * AWT takes corner coordinates, so each width and height is added to its origin: a 16x16
	 * source drawn at (10, 10) as 32x32 with no translation maps (0,0)-(16,16) onto
	 * (10,10)-(42,42).
	 */
	public void drawImage(org.eclipse.swt.graphics.Image image, int srcX,
			int srcY, int srcWidth, int srcHeight, int destX, int destY,
			int destWidth, int destHeight) {
		flushNothing();
		g.drawImage(toAwtImage(image), destX + translateX, destY + translateY,
				destX + destWidth + translateX, destY + destHeight + translateY,
				srcX, srcY, srcX + srcWidth, srcY + srcHeight, NO_OBSERVER);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		syncGraphicsState();
		g.drawLine(x1 + translateX, y1 + translateY, x2 + translateX, y2
				+ translateY);
	}

	public void drawOval(int x, int y, int w, int h) {
		syncGraphicsState();
		g.drawOval(x + translateX, y + translateY, w, h);
	}

	public void fillOval(int x, int y, int w, int h) {
		flushBackground();
		java.awt.Color oldColor = g.getColor();
		g.setColor(g.getBackground());
		g.fillOval(x + translateX, y + translateY, w, h);
		g.setColor(oldColor);
	}

	public void drawPolygon(PointList points) {
		syncGraphicsState();
		try {
			// The caller's PointList is shifted in place and shifted back in finally, so it ends
			// unchanged even if drawing throws.
			points.translate(translateX, translateY);
			int size = points.size();
			int[] xPoints = new int[size];
			int[] yPoints = new int[size];
			// toIntArray interleaves the coordinates, so [1, 2, 3, 4] splits into x {1, 3} and y
			// {2, 4}.
			int[] pts = points.toIntArray();
			int j = 0;
			for (int i = 0; i < size; i++) {
				xPoints[i] = pts[j++];
				yPoints[i] = pts[j++];
			}
			g.drawPolygon(xPoints, yPoints, size);

		} finally {
			points.translate(-translateX, -translateY);
		}
	}

	/**
	 * Uses the same point handling as drawPolygon, filled with the background color.
	 */
	public void fillPolygon(PointList points) {
		flushBackground();
		try {
			points.translate(translateX, translateY);
			int size = points.size();
			int[] xPoints = new int[size];
			int[] yPoints = new int[size];
			int[] pts = points.toIntArray();
			int j = 0;
			for (int i = 0; i < size; i++) {
				xPoints[i] = pts[j++];
				yPoints[i] = pts[j++];
			}
			java.awt.Color oldColor = g.getColor();
			g.setColor(g.getBackground());
			g.fillPolygon(xPoints, yPoints, size);
			g.setColor(oldColor);
		} finally {
			points.translate(-translateX, -translateY);
		}
	}

	public void drawPolyline(PointList points) {
		syncGraphicsState();
		try {
			points.translate(translateX, translateY);
			int size = points.size();
			int[] xPoints = new int[size];
			int[] yPoints = new int[size];
			int[] pts = points.toIntArray();
			int j = 0;
			for (int i = 0; i < size; i++) {
				xPoints[i] = pts[j++];
				yPoints[i] = pts[j++];
			}
			g.drawPolyline(xPoints, yPoints, size);

		} finally {
			points.translate(-translateX, -translateY);
		}
	}

	public void drawRectangle(int x, int y, int w, int h) {
		syncGraphicsState();
		g.drawRect(x + translateX, y + translateY, w, h);
	}

	public void fillRectangle(int x, int y, int w, int h) {
		flushBackground();
		java.awt.Color oldColor = g.getColor();
		g.setColor(g.getBackground());
		g.fillRect(x + translateX, y + translateY, w, h);
		g.setColor(oldColor);
	}

	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		syncGraphicsState();
		g.drawRoundRect(r.x + translateX, r.y + translateY, r.width, r.height,
				arcWidth, arcHeight);
	}

	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		flushBackground();
		java.awt.Color oldColor = g.getColor();
		g.setColor(g.getBackground());
		g.fillRoundRect(r.x + translateX, r.y + translateY, r.width, r.height,
				arcWidth, arcHeight);
		g.setColor(oldColor);
	}

	/**
	 * draw2d gives the top of the text while AWT expects the baseline, so the font ascent is
	 * added: y 10 with ascent 12 draws at baseline 22.
	 */
	public void drawString(String s, int x, int y) {
		syncFont();
		int ascent = g.getFontMetrics().getAscent();
		g.drawString(s, x + translateX, y + translateY + ascent);
	}

	public void fillString(String s, int x, int y) {
		drawString(s, x, y);
	}

	/**
	 * Splits s into lines with StringUtil.convertIntoLines and draws each line one ascent below
	 * the previous one; the metrics are those of g's font on entry, before drawString syncs the
	 * font.
	 */
	public void drawText(String s, int x, int y) {
		FontMetrics metric = g.getFontMetrics();
		String[] strs = StringUtil.convertIntoLines(s);
		for (int i = 0; i < strs.length; i++) {
			drawString(strs[i], x, y);
			y += metric.getAscent();
		}
	}

	public void fillText(String s, int x, int y) {
		drawText(s, x, y);
	}

	public int getCharWidth(char ch) {
		syncFont();
		return g.getFontMetrics().charWidth(ch);
	}

	public org.eclipse.swt.graphics.Color getBackgroundColor() {
		return toSwtColor(currentState.background);
	}

	/**
	 * Uses the glyph bounds from FontMetrics rather than the advance width, truncating the double
	 * to an int.
	 */
	public int getCharBoundsWidth(char ch) {
		syncFont();
		java.awt.geom.Rectangle2D r = g.getFontMetrics().getStringBounds(
				new char[] { ch }, 0, 1, g);
		return (int) r.getWidth();
	}

	/**
	 * Fills the passed rectangle with the untranslated clip and returns that same object.
	 */
	public Rectangle getClip(Rectangle rect) {
		rect.setBounds(clip);
		return rect;
	}

	public org.eclipse.swt.graphics.Font getFont() {
		return currentState.font;
	}

	/**
	 * The metrics come from GraphicsUtil for the current SWT font, not from g.
	 */
	public org.eclipse.swt.graphics.FontMetrics getFontMetrics() {
		syncFont();
		return GraphicsUtil.getFontMetrics(getFont());
	}

	public org.eclipse.swt.graphics.Color getForegroundColor() {
		return toSwtColor(currentState.foreground);
	}

	public int getLineStyle() {
		return currentState.lineStyle;
	}

	public int getLineCap() {
		return currentState.lineCap;
	}

	public int getLineJoin() {
		return currentState.lineJoin;
	}

	/**
	 * The float stroke width is truncated, so 1.5 reports 1.
	 */
	public int getLineWidth() {
		return (int) currentState.stroke.getLineWidth();
	}

	/**
	 * Width and height of the string bounds are truncated to int; measureStringBounds computes the
	 * same value.
	 */
	public Dimension measureString(String s) {
		syncFont();
		java.awt.geom.Rectangle2D r = g.getFontMetrics().getStringBounds(s, g);
		return new Dimension((int) r.getWidth(), (int) r.getHeight());
	}

	public Dimension measureStringBounds(String s) {
		syncFont();
		java.awt.geom.Rectangle2D r = g.getFontMetrics().getStringBounds(s, g);
		return new Dimension((int) r.getWidth(), (int) r.getHeight());
	}

	public boolean getXORMode() {
		return false;
	}

	/**
	 * Removes the top saved state and applies it; on an empty stack Stack.pop throws
	 * EmptyStackException.
	 */
	public void popState() {
		restoreGraphicsState((GraphicsState) stateStack.pop());
	}

	/**
	 * Stores a shallow clone of currentState, so the Color, stroke and Font references are shared;
	 * AWT Color and BasicStroke cannot change after creation. If cloning fails, the error is
	 * printed and nothing is pushed.
	 */
	public void pushState() {
		try {
			stateStack.push(currentState.clone());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the top saved state without removing it; on an empty stack lastElement throws
	 * NoSuchElementException.
	 */
	public void restoreState() {
		restoreGraphicsState((GraphicsState) stateStack.lastElement());
	}

	/**
	 * Replays a saved state through the setters so that g and currentState follow it, then
	 * restores the translation.
	 */
	protected void restoreGraphicsState(GraphicsState state) {
		setBackgroundAwt(state.background);
		setForegroundAwt(state.foreground);
		applyStroke(state.stroke);
		setFont(state.font);
		setXORMode(state.xorMode);
		applyClip(state.clipX, state.clipY, state.clipWidth, state.clipHeight);
		setLineStyle(state.lineStyle);
		setLineCap(state.lineCap);
		setLineJoin(state.lineJoin);
		translateX = currentState.translateX = state.translateX;
		translateY = currentState.translateY = state.translateY;
		// Saved clip values are in translated device coordinates, so the translation is
		// subtracted: clipX 60 with translateX 10 gives clip.x 50.
		clip.x = state.clipX - translateX;
		clip.y = state.clipY - translateY;
		clip.width = state.clipWidth;
		clip.height = state.clipHeight;
	}

	public void scale(double amount) {
	}

	public void setBackgroundColor(org.eclipse.swt.graphics.Color rgb) {
		if (currentState.background.equals(rgb))
			return;
		currentState.background = toAwtColor(rgb);
		g.setBackground(currentState.background);
	}

	private void setBackgroundAwt(java.awt.Color awtcolor) {
		if (currentState.background.equals(awtcolor))
			return;
		currentState.background = awtcolor;
		g.setBackground(currentState.background);
	}

	/**
	 * Replaces the clip outright rather than intersecting it, storing it untranslated and applying
	 * it with the offset.
	 */
	public void setClip(Rectangle rect) {
		clip.x = rect.x;
		clip.y = rect.y;
		clip.width = rect.width;
		clip.height = rect.height;

		applyClip(rect.x + translateX, rect.y + translateY, rect.width,
				rect.height);
	}

	/**
	 * Takes translated coordinates; currentState's clip fields hold the last rectangle given to g,
	 * and an identical request is skipped.
	 */
	protected void applyClip(int x, int y, int w, int h) {
		if (currentState.clipWidth == w && currentState.clipHeight == h
				&& currentState.clipX == x && currentState.clipY == y)
			return;
		currentState.clipX = x;
		currentState.clipY = y;
		currentState.clipWidth = w;
		currentState.clipHeight = h;

		g.setClip(x, y, w, h);
	}

	/**
	 * Reads only the first FontData entry: its point height is converted to pixels, and the SWT
	 * style bits set italic and bold. A null first entry returns null.
	 */
	private java.awt.Font createAwtFont(org.eclipse.swt.graphics.Font font) {
		FontData[] fontData = font.getFontData();
		if (fontData[0] == null)
			return null;
		int SIZE = toPixels(fontData[0].getHeight());
		int style = fontData[0].getStyle();
		boolean italic = (style & SWT.ITALIC) == SWT.ITALIC;
		boolean bold = (style & SWT.BOLD) == SWT.BOLD;
		String family = fontData[0].getName();
		int encoding = 0;
		boolean strikeout = hasStrikeout(font);
		boolean underline = hasUnderline(font);
		return new FontSpec(SIZE, italic, strikeout, underline, bold, family,
				encoding).toFont();
	}

	/**
	 * Builds a key from name, height and style, for example "Sans_10_1" for a 10-point bold font
	 * named Sans.
	 */
	private String describeFont(org.eclipse.swt.graphics.Font swtFont) {
		FontData[] data = swtFont.getFontData();
		return data[0].getName() + "_" + data[0].getHeight() + "_"
				+ data[0].getStyle();
	}

	/**
	 * Sets g's font at once and records the SWT font in currentState; appliedState.font is updated
	 * only by syncFont.
	 */
	public void setFont(org.eclipse.swt.graphics.Font swtFont) {
		String key = describeFont(swtFont);
		java.awt.Font awtFont = (java.awt.Font) awtFontsByKey.get(key);
		if (awtFont == null) {
			awtFont = createAwtFont(swtFont);
			awtFontsByKey.put(key, awtFont);
		}
		g.setFont(awtFont);
		currentState.font = swtFont;
	}

	private boolean hasStrikeout(org.eclipse.swt.graphics.Font font) {
		return false;
	}

	private boolean hasUnderline(org.eclipse.swt.graphics.Font font) {
		return false;
	}

	public void setForegroundColor(org.eclipse.swt.graphics.Color rgb) {
		if (currentState.foreground.equals(rgb))
			return;
		currentState.foreground = toAwtColor(rgb);
		g.setColor(currentState.foreground);
	}

	private void setForegroundAwt(java.awt.Color awtColor) {
		if (currentState.foreground.equals(awtColor))
			return;
		currentState.foreground = awtColor;
		g.setColor(currentState.foreground);
	}

	/**
	 * Returns without touching g when given the defaultStroke instance itself; any other stroke is
	 * set at once.
	 */
	private void applyStroke(BasicStroke stroke) {
		if (defaultStroke == stroke) {
			return;
		}
		g.setStroke(stroke);
	}

	/**
	 * Only records the style; the next syncGraphicsState builds and applies the dash pattern.
	 */
	public void setLineStyle(int style) {
		if (currentState.lineStyle == style)
			return;
		currentState.lineStyle = style;
	}

	/**
	 * Builds a new stroke with the mapped cap, takes every other attribute from defaultStroke, and
	 * applies it at once.
	 */
	public void setLineCap(int style) {
		if (currentState.lineCap == style)
			return;
		currentState.lineCap = style;
		applyStroke(currentState.stroke = new BasicStroke(defaultStroke.getLineWidth(), toAwtCap(style),
				defaultStroke.getLineJoin(), defaultStroke.getMiterLimit(),
				defaultStroke.getDashArray(), defaultStroke.getDashPhase()));
	}

	/**
	 * Maps SWT cap constants to AWT ones, for example CAP_FLAT to CAP_BUTT; any other value falls
	 * back to the default stroke's cap.
	 */
	private int toAwtCap(int style) {
		switch (style) {
		case SWT.CAP_FLAT:
			return BasicStroke.CAP_BUTT;
		case SWT.CAP_ROUND:
			return BasicStroke.CAP_ROUND;
		case SWT.CAP_SQUARE:
			return BasicStroke.CAP_SQUARE;
		}
		return defaultStroke.getEndCap();
	}

	private int toAwtJoin(int style) {
		switch (style) {
		case SWT.JOIN_MITER:
			return BasicStroke.JOIN_MITER;
		case SWT.JOIN_ROUND:
			return BasicStroke.JOIN_ROUND;
		case SWT.JOIN_BEVEL:
			return BasicStroke.JOIN_BEVEL;
		}
		return defaultStroke.getLineJoin();
	}

	/**
	 * Works like setLineCap, with the join mapped by toAwtJoin and the other attributes taken from
	 * defaultStroke.
	 */
	public void setLineJoin(int style) {
		if (currentState.lineJoin == style)
			return;
		currentState.lineJoin = style;
		applyStroke(currentState.stroke = new BasicStroke(defaultStroke.getLineWidth(), defaultStroke
				.getEndCap(), toAwtJoin(style), defaultStroke.getMiterLimit(),
				defaultStroke.getDashArray(), defaultStroke.getDashPhase()));
	}

	/**
	 * Width is the only attribute taken from the argument; cap, join and dash come from
	 * defaultStroke.
	 */
	public void setLineWidth(int width) {
		applyStroke(currentState.stroke = new BasicStroke(width, defaultStroke.getEndCap(),
				defaultStroke.getLineJoin(), defaultStroke.getMiterLimit(),
				defaultStroke.getDashArray(), defaultStroke.getDashPhase()));
	}

	/**
	 * Keeps the field and currentState in step so that pushState saves the translation in effect.
	 */
	protected void setTranslation(int dx, int dy) {
		currentState.translateX = dx;
		translateX = dx;
		currentState.translateY = dy;
		translateY = dy;
	}

	public void setXORMode(boolean xor) {
	}

	/**
	 * Accumulates the offset and moves the stored clip the opposite way so it stays at the same
	 * device position: with clip.x 50, translate(10, 0) makes clip.x 40 and translateX 10, which
	 * is still 50 on the device.
	 */
	public void translate(int dx, int dy) {
		setTranslation(translateX + dx, translateY + dy);
		clip.x -= dx;
		clip.y -= dy;
	}

	/**
	 * Empties the two font maps, the color cache and the image cache.
	 */
	public void dispose() {
		swtToAwtFonts.clear();
		awtToSwtFonts.clear();
		swtColorCache.clear();
		awtImageCache.clear();
	}

}
