/*
 * Wraps a draw2d Graphics and multiplies coordinates, sizes, font height and line width by a scale
 * factor before delegating, so figures drawn in model units appear zoomed. It keeps its own
 * unscaled font, line width, cap, join and fractional translation, and sends scaled versions of
 * these to the wrapped Graphics. pushState and popState save these values on a reused stack
 * alongside the wrapped Graphics' own state, so the calls must be paired. Shape bounds come from
 * one static scratch rectangle, and scaled fonts come from a static cache shared by all instances.
 * Text is placed so baselines line up, and it is measured with the unscaled font through
 * GraphicsUtil's measuring GC.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;

/**
 * A draw2d Graphics object that wraps another Graphics instance and scales all
 * the methods.
 */
public class ScaledGraphics extends ExtendedGraphics {

	/**
	 * Static buffer returned by fillBounds, drawBounds and scaleRect; a result stays valid only
	 * until the next such call on any instance, so it is always passed straight to the wrapped
	 * Graphics.
	 */
	private static final Rectangle scratchRect = new Rectangle();
	private static final Point scratchPoint = new Point();
	/**
	 * Maps a FontData string to a Font created on first request, so every instance scaling to the
	 * same name, height and style reuses one Font.
	 */
	private static Map fontCache = new HashMap();

	/**
	 * Baseline of the unscaled font, recomputed in textOrigin when the font changes.
	 */
	private FontMetricsEntry fontMetricsCache = new FontMetricsEntry();

	/**
	 * Baseline of the scaled font currently set on the wrapped Graphics.
	 */
	private FontMetricsEntry defaultFontMetricsCache = new FontMetricsEntry();
	private Graphics graphics;
	private Font font;
	/**
	 * Only the sub-pixel remainder of earlier translations, between -1 and 1, carried into the
	 * next translate call.
	 */
	private double translateX;
	private double translateY;
	/**
	 * Starts at 1, so output matches the wrapped Graphics until scale or setScale changes it.
	 */
	private double scale = 1;

	/**
	 * Unscaled values as callers set them; the wrapped Graphics gets the scaled width, while cap
	 * and join pass through unchanged.
	 */
	private int lineWidth;

	private int lineCap;
	private int lineJoin;

	/**
	 * stateDepth counts the open pushState calls; entries above it are kept for reuse by later
	 * pushes.
	 */
	private List stateStack = new ArrayList();
	private int stateDepth = 0;

	/**
	 * Constructs a new ScaledGraphics wrapping the existing Graphics object.
	 * 
	 * @param g
	 *            the existing Graphics object
	 */
	public ScaledGraphics(Graphics g) {
		// Captures the wrapped Graphics' current settings, so the first scale change scales from
		// those values.
		graphics = g;
		font = graphics.getFont();
		lineWidth = graphics.getLineWidth();
		lineCap = graphics.getLineCap();
		lineJoin = graphics.getLineJoin();
	}

	/**
	 * Releases the caches and the state stack held by this ScaledGraphics.
	 */
	public void dispose() {
		// Call only when drawing is finished, because text and state methods read these fields.
		fontMetricsCache = null;
		defaultFontMetricsCache = null;
		stateStack = null;
	}

	@Override
	public void fillGradient(int x, int y, int width, int height,
			boolean vertical) {
		// Uses fillBounds so a gradient covers the same pixels as fillRectangle.
		graphics.fillGradient(fillBounds(x, y, width, height), vertical);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#clipRect(Rectangle)
	 */
	@Override
	public void clipRect(Rectangle rect) {
		graphics.clipRect(scaleRect(rect));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawArc(int, int, int, int, int, int)
	 */
	@Override
	public void drawArc(int x, int y, int w, int h, int offset, int length) {
		graphics.drawArc(drawBounds(x, y, w, h), offset, length);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillArc(int, int, int, int, int, int)
	 */
	public void fillArc(int x, int y, int w, int h, int offset, int length) {
		graphics.fillArc(fillBounds(x, y, w, h), offset, length);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawFocus(int, int, int, int)
	 */
	@Override
	public void drawFocus(int x, int y, int w, int h) {
		graphics.drawFocus(drawBounds(x, y, w, h));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawImage(Image, int, int)
	 */
	@Override
	public void drawImage(Image srcImage, int x, int y) {
		// Stretches the whole image to scaled size; a 16x16 image drawn at (10,10) with scale 1.5
		// lands at (15,15) and is 24x24.
		org.eclipse.swt.graphics.Rectangle size = srcImage.getBounds();
		graphics.drawImage(srcImage, 0, 0, size.width, size.height,
				(int) (x * scale), (int) (y * scale),
				(int) (size.width * scale), (int) (size.height * scale));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawImage(Image, int, int, int, int,
	 *      int, int, int, int)
	 */
	@Override
	public void drawImage(Image srcImage, int sx, int sy, int sw, int sh,
			int tx, int ty, int tw, int th) {
		// Only the target is scaled; the source area stays in image pixels.
		Rectangle target = drawBounds(tx, ty, tw, th);
		graphics.drawImage(srcImage, sx, sy, sw, sh, target.x, target.y,
				target.width, target.height);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawLine(int, int, int, int)
	 */
	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		// Each endpoint is scaled and truncated on its own.
		graphics.drawLine((int) (x1 * scale), (int) (y1 * scale),
				(int) (x2 * scale), (int) (y2 * scale));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawOval(int, int, int, int)
	 */
	@Override
	public void drawOval(int x, int y, int w, int h) {
		graphics.drawOval(drawBounds(x, y, w, h));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillOval(int, int, int, int)
	 */
	@Override
	public void fillOval(int x, int y, int w, int h) {
		graphics.fillOval(fillBounds(x, y, w, h));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawPolygon(PointList)
	 */
	@Override
	public void drawPolygon(PointList points) {
		// scalePoints returns a new list of scaled copies, so the caller's PointList is left as it
		// was.
		graphics.drawPolygon(scalePoints(points));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillPolygon(PointList)
	 */
	@Override
	public void fillPolygon(PointList points) {
		graphics.fillPolygon(scalePoints(points));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawPolyline(PointList)
	 */
	@Override
	public void drawPolyline(PointList points) {
		graphics.drawPolyline(scalePoints(points));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawRectangle(int, int, int, int)
	 */
	@Override
	public void drawRectangle(int x, int y, int w, int h) {
		graphics.drawRectangle(drawBounds(x, y, w, h));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillRectangle(int, int, int, int)
	 */
	@Override
	public void fillRectangle(int x, int y, int w, int h) {
		graphics.fillRectangle(fillBounds(x, y, w, h));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawRoundRectangle(Rectangle, int, int)
	 */
	@Override
	public void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		// Arc sizes are scaled too, so rounded corners keep their proportions.
		graphics.drawRoundRectangle(drawBounds(r.x, r.y, r.width, r.height),
				(int) (arcWidth * scale), (int) (arcHeight * scale));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillRoundRectangle(Rectangle, int, int)
	 */
	@Override
	public void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight) {
		graphics.fillRoundRectangle(fillBounds(r.x, r.y, r.width, r.height),
				(int) (arcWidth * scale), (int) (arcHeight * scale));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawString(String, int, int)
	 */
	public void drawString(String s, int x, int y) {
		// The text methods pass through textOrigin, which shifts y so the scaled text sits on the
		// scaled baseline.
		graphics.drawString(s, textOrigin(x, y));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillString(String, int, int)
	 */
	public void fillString(String s, int x, int y) {
		graphics.fillString(s, textOrigin(x, y));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawText(String, int, int)
	 */
	@Override
	public void drawText(String s, int x, int y) {
		graphics.drawText(s, textOrigin(x, y));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#fillText(String, int, int)
	 */
	public void fillText(String s, int x, int y) {
		graphics.fillText(s, textOrigin(x, y));
	}

	public int getCharAdvance(char c) {
		// Sets the unscaled font on GraphicsUtil's measuring GC, so the result is in model units
		// like the coordinates callers pass.
		GraphicsUtil.applyFont(getCurrentFont());
		return GraphicsUtil.getMeasureGc().getAdvanceWidth(c);

	}

	@Override
	public Color getBackgroundColor() {
		return graphics.getBackgroundColor();
	}

	public int getCharWidth(char c) {
		GraphicsUtil.applyFont(getCurrentFont());
		return GraphicsUtil.getMeasureGc().getCharWidth(c);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getClip(Rectangle)
	 */
	@Override
	public Rectangle getClip(Rectangle rect) {
		// Converts the wrapped clip back to model units. Left and top are truncated and right and
		// bottom rounded up, so every partly visible unit is included. Example at scale 2: x 15,
		// width 10 gives x 7, right ceil(12.5)=13, width 6.
		graphics.getClip(rect);

		int x = (int) (rect.x / scale);
		int y = (int) (rect.y / scale);
		rect.width = (int) Math.ceil((double) rect.right() / scale) - x;
		rect.height = (int) Math.ceil((double) rect.bottom() / scale) - y;
		rect.x = x;
		rect.y = y;
		return rect;
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getFont()
	 */
	@Override
	public Font getFont() {
		return getCurrentFont();
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getFontMetrics()
	 */
	@Override
	public org.eclipse.swt.graphics.FontMetrics getFontMetrics() {
		// Metrics of the unscaled font, taken from GraphicsUtil instead of the wrapped Graphics.
		return GraphicsUtil.getFontMetrics(font);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getForegroundColor()
	 */
	@Override
	public org.eclipse.swt.graphics.Color getForegroundColor() {
		return graphics.getForegroundColor();
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getLineStyle()
	 */
	@Override
	public int getLineStyle() {
		return graphics.getLineStyle();
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getLineWidth()
	 */
	@Override
	public int getLineWidth() {
		// Returns the unscaled width last set, not the scaled width held by the wrapped Graphics.
		return lineWidthValue();
	}

	private int lineWidthValue() {
		return lineWidth;
	}

	private int lineCapValue() {
		return lineCap;
	}

	@Override
	public int getLineCap() {
		return lineCapValue();
	}

	private int lineJoinValue() {
		return lineJoin;
	}

	@Override
	public int getLineJoin() {
		return lineJoinValue();
	}

	private Font getCurrentFont() {
		return font;
	}

	/**
	 * Uses SWT stringExtent, which ignores tabs and line breaks; textSize uses textExtent, which
	 * expands them.
	 */
	public Dimension stringSize(String s) {
		GraphicsUtil.applyFont(getCurrentFont());
		org.eclipse.swt.graphics.Point size = GraphicsUtil.getMeasureGc()
				.stringExtent(s);
		return new Dimension(size.x, size.y);
	}

	public Dimension textSize(String s) {
		GraphicsUtil.applyFont(getCurrentFont());
		org.eclipse.swt.graphics.Point size = GraphicsUtil.getMeasureGc()
				.textExtent(s);
		return new Dimension(size.x, size.y);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#getXORMode()
	 */
	@Override
	public boolean getXORMode() {
		return graphics.getXORMode();
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#popState()
	 */
	@Override
	public void popState() {
		// Must follow a pushState. The wrapped state is restored first, then the decremented depth
		// selects the entry pushState wrote, and its scale, translation, font and line settings
		// are reapplied.
		graphics.popState();
		stateDepth--;
		GraphicsState2 state = (GraphicsState2) stateStack.get(stateDepth);
		applyState(state);
	}

	@Override
	public void pushState() {
		// Overwrites an entry left from an earlier push at this depth instead of allocating a new
		// one.
		if (stateStack.size() > stateDepth) {
			((GraphicsState2) stateStack.get(stateDepth)).set(scale, translateX,
					translateY, getCurrentFont(), lineWidth, lineCap, lineJoin);
		} else {
			stateStack.add(new GraphicsState2(scale, translateX, translateY,
					getCurrentFont(), lineWidth, lineCap, lineJoin));
		}
		stateDepth++;
		// The wrapped Graphics pushes its own state after this wrapper's values are saved,
		// matching the order in popState.
		graphics.pushState();
	}

	private void applyState(GraphicsState2 s) {
		// Translation is set directly, while setScale resends font and width only if the scale
		// differs; applyFont and the line setters then resend their values in any case.
		translateX = s.translateX;
		translateY = s.translateY;
		setScale(s.scale);

		applyFont(s.font);
		applyLineWidth(s.lineWidth);
		applyLineCap(s.lineCap);
		applyLineJoin(s.lineJoin);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#restoreState()
	 */
	@Override
	public void restoreState() {
		// Reapplies the top entry without popping it, so repeated calls return to the same state;
		// at least one pushState must be open.
		graphics.restoreState();
		GraphicsState2 state = (GraphicsState2) stateStack.get(stateDepth - 1);
		applyState(state);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#scale(double)
	 */
	public void scale(double amount) {
		// Scaling multiplies: scale(2) followed by scale(1.5) gives a factor of 3.
		setScale(scale * amount);
	}

	void setScale(double amount) {
		// An unchanged factor skips the font lookup and line width update.
		if (scale == amount) {
			return;
		}
		scale = amount;
		// The wrapped font and line width depend on the factor, so both are reset whenever it
		// changes.
		graphics.setFont(scaleFont(getCurrentFont()));
		graphics.setLineWidth(scaleInt(lineWidth));
	}

	Font getCachedFont(FontData data) {
		// The toString key makes fonts with equal name, height and style share one cache entry.
		String key = data.toString();
		Font result = (Font) fontCache.get(key);
		if (result != null)
			return result;
		result = new Font(null, data);
		fontCache.put(key, result);
		return result;
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setBackgroundColor(Color)
	 */
	@Override
	public void setBackgroundColor(org.eclipse.swt.graphics.Color rgb) {
		graphics.setBackgroundColor(rgb);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setClip(Rectangle)
	 */
	@Override
	public void setClip(Rectangle rect) {
		graphics.setClip(scaleRect(rect));
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setFont(Font)
	 */
	@Override
	public void setFont(Font f) {
		// Stores the unscaled font and sends its scaled form to the wrapped Graphics.
		applyFont(f);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setForegroundColor(Color)
	 */
	@Override
	public void setForegroundColor(org.eclipse.swt.graphics.Color rgb) {
		graphics.setForegroundColor(rgb);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setLineStyle(int)
	 */
	@Override
	public void setLineStyle(int style) {
		graphics.setLineStyle(style);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#setLineWidth(int)
	 */
	@Override
	public void setLineWidth(int width) {
		applyLineWidth(width);
	}

	@Override
	public void setLineCap(int style) {
		applyLineCap(style);
	}

	@Override
	public void setLineJoin(int style) {
		applyLineJoin(style);
	}

	private void applyFont(Font f) {
		font = f;
		graphics.setFont(scaleFont(f));
	}

	private void applyLineWidth(int width) {
		lineWidth = width;
		graphics.setLineWidth(scaleInt(width));
	}
	private void applyLineCap(int style) {
		lineCap = style;
			// Cap and join have no size, so they pass through unscaled.
			graphics.setLineCap(style);
	}
    private void applyLineJoin(int style) {
        lineJoin = style;
          graphics.setLineJoin(style);
    }

	/**
	 * @see org.eclipse.draw2d.Graphics#setXORMode(boolean)
	 */
	@Override
	public void setXORMode(boolean b) {
		graphics.setXORMode(b);
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#translate(int, int)
	 */
	@Override
	public void translate(int dx, int dy) {
		// Adds the scaled delta to the carried remainder, sends the integer part and keeps the
		// rest. At scale 1.5, translate(3,0) sends 4 and keeps 0.5; a second translate(3,0) sends
		// 5, totalling 9 = 6 x 1.5.
		double newX = dx * scale + translateX;
		double newY = dy * scale + translateY;
		int ix = (int) newX;
		int iy = (int) newY;
		translateX = newX - ix;
		translateY = newY - iy;
		graphics.translate(ix, iy);
	}

	private Point textOrigin(int x, int y) {
		// Font identity is compared, so the baseline is recomputed only after a different Font
		// object is set.
		if (fontMetricsCache.font != font) {
			FontMetrics fm = GraphicsUtil.getFontMetrics(font);
			fontMetricsCache.baseline = fm.getHeight() - fm.getDescent();
			fontMetricsCache.font = font;
		}

		// Aligns the baseline of the unscaled font with the baseline of the
		// font currently set on the wrapped Graphics.
		if (defaultFontMetricsCache.font != graphics.getFont()) {
			FontMetrics fm2 = graphics.getFontMetrics();

			defaultFontMetricsCache.font = graphics.getFont();
			defaultFontMetricsCache.baseline = fm2.getHeight()
					- fm2.getDescent();
		}

		// Scales the unscaled baseline row, then subtracts the scaled font's baseline. At scale 2
		// with y 10, unscaled baseline 12 and scaled baseline 23: (10+12-1)*2-23+1 = 20, and
		// 20+23-1 = 42 matches the scaled baseline row.
		return new Point(x * scale, (y + fontMetricsCache.baseline - 1) * scale
				- defaultFontMetricsCache.baseline + 1);
	}

	private PointList scalePoints(PointList points) {
		// The list is presized to the input's point count.
		PointList result = new PointList(points.size());
		for (int i = 0; i < points.size(); i++) {
			result.addPoint(points.getPoint(i).scale((float) scale));
		}
		return result;
	}

	private Rectangle fillBounds(int x1, int y1, int w, int h) {
		// The far edge is scaled from the last covered pixel and that pixel is
		// added back, so filled areas keep their last pixel after rounding.
		scratchRect.x = (int) (x1 * scale);
		scratchRect.y = (int) (y1 * scale);
		// Example at scale 1.5, x 1, w 3: x becomes 1, the last pixel (int)(3*1.5)=4, width
		// 4-1+1=4.
		scratchRect.width = (int) ((x1 + w - 1) * scale) - scratchRect.x + 1;
		scratchRect.height = (int) ((y1 + h - 1) * scale) - scratchRect.y + 1;
		return scratchRect;
	}

	private Font scaleFont(Font f) {
		// Builds scaled FontData from the first FontData entry, truncating the height: 10 at scale
		// 1.5 gives 15.
		FontData data = getCurrentFont().getFontData()[0];
		return getCachedFont(new FontData(data.getName(),
				(int) (data.getHeight() * scale), data.getStyle()));
	}

	private Rectangle drawBounds(int x1, int y1, int w, int h) {
		scratchRect.x = (int) (x1 * scale);
		scratchRect.y = (int) (y1 * scale);
		// Width is the scaled far edge minus the scaled near edge, so shapes sharing an edge in
		// model units also share it when scaled; x 1, w 3 at scale 1.5 gives x 1, width 6-1=5.
		scratchRect.width = (int) ((x1 + w) * scale) - scratchRect.x;
		scratchRect.height = (int) ((y1 + h) * scale) - scratchRect.y;
		return scratchRect;
	}

	private Rectangle scaleRect(Rectangle r) {
		scratchRect.x = (int) (r.x * scale);
		scratchRect.y = (int) (r.y * scale);
		// Same edge-based rounding as drawBounds, taken from the rectangle's right and bottom.
		scratchRect.width = (int) ((double) r.right() * scale) - scratchRect.x;
		scratchRect.height = (int) ((double) r.bottom() * scale) - scratchRect.y;
		return scratchRect;
	}

	int scaleInt(int value) {
		// Truncates toward zero: a width of 1 at scale 0.5 becomes 0.
		return (int) (value * scale);
	}
	
}
