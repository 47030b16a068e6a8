/*
 * Records Java2D drawing calls as metafile records on a WmfWriter. Every shape goes through the
 * current transform and is flattened into integer device points, then written as polygons for fill
 * or polylines for draw; text positions, glyphs and images pass through the same transform. Pens,
 * brushes and the font are created in the writer on demand and cached by a text key in the
 * selected array, which graphics made by create share, so a record is written only when the needed
 * object changes. The clip is tracked in device space but not applied to the output, and
 * composite, non-color paints and rendering hints are kept only for their getters.
 */
package com.obvelin.uml.core;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Graphics2D recording what is drawn on it into a {@link WmfWriter}: shapes
 * are transformed and flattened into polygons and polylines, text is written
 * with a font of the transformed size, images as device independent bitmaps.
 */
public class WmfGraphics2D extends Graphics2D {

	private static final int SRCCOPY = 0x00CC0020;

	private final WmfWriter writer;

	/**
	 * Handles and descriptions of the pen, brush and font selected in the
	 * writer, and the text color; shared with the graphics created from this one.
	 */
	private final Object[] selected;

	private Color color = Color.black;

	private Paint paint = Color.black;

	private Color background = Color.white;

	private Font font = new Font("Dialog", Font.PLAIN, 12);

	private Stroke stroke = new BasicStroke();

	private AffineTransform transform = new AffineTransform();

	private Shape clip;

	private Composite composite = AlphaComposite.SrcOver;

	private RenderingHints hints = new RenderingHints(null);

	/**
	 * @param width
	 *            the width of the picture, which is the initial clip
	 * @param height
	 *            the height of the picture
	 */
	public WmfGraphics2D(WmfWriter writer, int width, int height) {
		// Seven slots: pen handle and key at 0 and 1, brush at 2 and 3, font at 4 and 5, and the
		// last text color at 6; all start null, so the first call creates every object it needs.
		this(writer, new Object[7]);
		// The clip is kept in device space; the transform is still the identity here, so the
		// picture rectangle is stored as given.
		clip = new Rectangle(0, 0, width, height);
	}

	/**
	 * Shares the caller's selected array instead of copying it, so all graphics on one writer
	 * agree on which objects the writer has selected.
	 */
	private WmfGraphics2D(WmfWriter writer, Object[] selected) {
		this.writer = writer;
		this.selected = selected;
	}

	/**
	 * Selects the object the key describes, creating it when another one is
	 * selected; the one it replaces is deleted.
	 */
	private void select(int slot, String key, int kind, int style, int size, Color c) {
		// The key names what is wanted, such as "brush -16777216" for solid black; when it matches
		// the selected one no record is written, so repeated fills in one color create one brush.
		if (key.equals(selected[slot + 1])) {
			return;
		}
		int handle;
		// Kind 0 makes a pen, 1 a brush, anything else a font derived from the current font at the
		// given size; style and color are not used for a font.
		if (kind == 0) {
			handle = writer.createPen(style, size, c);
		} else if (kind == 1) {
			handle = writer.createBrush(style, c, 0);
		} else {
			handle = writer.createFontFor(font.deriveFont((float) size), 0, false, false);
		}
		// The new object is selected before the old one is deleted, so the writer never deletes
		// the object that is still selected.
		writer.selectObject(handle);
		if (selected[slot] != null) {
			writer.deleteObject(((Integer) selected[slot]).intValue());
		}
		selected[slot] = new Integer(handle);
		selected[slot + 1] = key;
	}

	/**
	 * Uniform size factor of the transform, the square root of its area scale: scale(2, 2) gives
	 * det 4 and factor 2, scale(2, 8) gives factor 4.
	 */
	private double scale() {
		return Math.sqrt(Math.abs(transform.getDeterminant()));
	}

	/**
	 * @return the sub paths of the transformed shape as x and y coordinates
	 */
	private List polygons(Shape shape, boolean closed) {
		List result = new ArrayList();
		List points = new ArrayList();
		double[] coords = new double[6];
		// Passing the transform yields device coordinates, and the flatness of 0.25 replaces
		// curves by line segments, so only move, line and close segments arrive here.
		for (PathIterator it = shape.getPathIterator(transform, 0.25); !it.isDone(); it.next()) {
			int type = it.currentSegment(coords);
			// A move or a close ends the sub path being gathered; for an outline a close first
			// repeats the start point, since a polyline does not close itself.
			if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_CLOSE) {
				if (type == PathIterator.SEG_CLOSE && !closed && !points.isEmpty()) {
					points.add(points.get(0));
				}
				addPolygon(result, points);
			}
			if (type != PathIterator.SEG_CLOSE) {
				points.add(new Point((int) Math.round(coords[0]), (int) Math.round(coords[1])));
			}
		}
		addPolygon(result, points);
		return result;
	}

	private static void addPolygon(List result, List points) {
		// Sub paths of fewer than two points are dropped; the points are cleared in either case
		// for the next sub path.
		if (points.size() > 1) {
			int[][] polygon = new int[2][points.size()];
			for (int i = 0; i < points.size(); i++) {
				polygon[0][i] = ((Point) points.get(i)).x;
				polygon[1][i] = ((Point) points.get(i)).y;
			}
			result.add(polygon);
		}
		points.clear();
	}

	private static class Point {
		final int x;

		final int y;

		Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	public void fill(Shape s) {
		// A null pen keeps an outline from being drawn around the area, and a solid brush in the
		// current color fills it; each sub path is written as its own polygon record.
		select(0, "pen null", 0, WmfWriter.penNull, 0, color);
		select(2, "brush " + color.getRGB(), 1, WmfWriter.brushSolid, 0, color);
		List polygons = polygons(s, true);
		for (int i = 0; i < polygons.size(); i++) {
			int[][] polygon = (int[][]) polygons.get(i);
			writer.polyPolygon(polygon[0], polygon[1], polygon[0].length);
		}
	}

	public void draw(Shape s) {
		// Only solid pens are created, so a dashed or non-basic stroke is turned into its outline
		// shape and filled instead.
		if (!(stroke instanceof BasicStroke) || ((BasicStroke) stroke).getDashArray() != null) {
			fill(stroke.createStrokedShape(s));
			return;
		}
		// The width follows the transform: a 1.5 wide stroke under a scale of 2 gives round(3.0),
		// a 3 unit pen.
		int lineWidth = (int) Math.round(((BasicStroke) stroke).getLineWidth() * scale());
		select(0, "pen " + lineWidth + " " + color.getRGB(), 0, WmfWriter.penSolid, lineWidth, color);
		List lines = polygons(s, false);
		for (int i = 0; i < lines.size(); i++) {
			int[][] line = (int[][]) lines.get(i);
			writer.polyPolyline(line[0], line[1], line[0].length);
		}
	}

	public void drawString(String str, float x, float y) {
		if (str.length() == 0) {
			return;
		}
		// The font size is scaled like line widths: a 12 point font under scale 1.5 becomes 18.
		int size = (int) Math.round(font.getSize2D() * scale());
		select(4, "font " + font + " " + size, 2, 0, size, color);
		// Slot 6 stays null until the first text, so transparent background and baseline alignment
		// are written once for all graphics sharing the writer.
		if (selected[6] == null) {
			writer.setBkModeValue(WmfWriter.bkTransparent);
			writer.setTextAlign(WmfWriter.textAlignBaselineBit);
		}
		// The text color is written only when it differs from the last one sent.
		if (!color.equals(selected[6])) {
			writer.setBrushColor(color); // META_SETTEXTCOLOR
			selected[6] = color;
		}
		// Only the start point is transformed; the text is written unrotated at the size computed
		// above.
		Point2D p = transform.transform(new Point2D.Float(x, y), null);
		writer.textOut((int) Math.round(p.getX()), (int) Math.round(p.getY()), str);
	}

	public void drawString(String str, int x, int y) {
		drawString(str, (float) x, (float) y);
	}

	/**
	 * Attributes of the text are dropped; only its characters are drawn, in the current font.
	 */
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		StringBuffer text = new StringBuffer();
		for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next()) {
			text.append(c);
		}
		drawString(text.toString(), x, y);
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		drawString(iterator, (float) x, (float) y);
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
		fill(g.getOutline(x, y));
	}

	/**
	 * Returns false when the image's size is not known yet.
	 */
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
		BufferedImage image = toBufferedImage(img, observer);
		if (image == null) {
			return false;
		}
		// The transform is extended by xform only to find the device bounding box of the image,
		// then restored; under rotation the image is stretched unrotated into that box.
		AffineTransform saved = transform;
		transform = new AffineTransform(transform);
		transform.concatenate(xform);
		Rectangle bounds = transform.createTransformedShape(
				new Rectangle(0, 0, image.getWidth(), image.getHeight())).getBounds();
		transform = saved;
		int w = image.getWidth();
		int h = image.getHeight();
		// The whole image, w by h pixels read as ARGB ints, is stretched into the box with the
		// SRCCOPY raster operation.
		writer.arcOutline(bounds.x, bounds.y, bounds.width, bounds.height, 0, 0, w, h, SRCCOPY,
				image.getRGB(0, 0, w, h, null, 0, w), w, h);
		return true;
	}

	/**
	 * Other images are drawn into a new ARGB image; a width or height of zero or less, such as -1
	 * for an image not yet loaded, gives null.
	 */
	private static BufferedImage toBufferedImage(Image img, ImageObserver observer) {
		if (img instanceof BufferedImage) {
			return (BufferedImage) img;
		}
		int w = img.getWidth(observer);
		int h = img.getHeight(observer);
		if (w <= 0 || h <= 0) {
			return null;
		}
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.drawImage(img, 0, 0, observer);
		g.dispose();
		return image;
	}

	public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver observer) {
		int iw = img.getWidth(observer);
		int ih = img.getHeight(observer);
		if (iw <= 0 || ih <= 0) {
			return false;
		}
		// The scale maps image pixels onto the target box: a 100 by 50 image drawn 200 by 100 is
		// scaled by 2 both ways.
		AffineTransform xform = AffineTransform.getTranslateInstance(x, y);
		xform.scale((double) w / iw, (double) h / ih);
		return drawImage(img, xform, observer);
	}

	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), bgcolor, observer);
	}

	public boolean drawImage(Image img, int x, int y, int w, int h, Color bgcolor, ImageObserver observer) {
		// The background color is swapped in for one fill and restored, so it is painted under the
		// image without changing the current color.
		if (bgcolor != null) {
			Color saved = color;
			color = bgcolor;
			fill(new Rectangle(x, y, w, h));
			color = saved;
		}
		return drawImage(img, x, y, w, h, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			ImageObserver observer) {
		return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			Color bgcolor, ImageObserver observer) {
		BufferedImage image = toBufferedImage(img, observer);
		// An empty or inverted source rectangle draws nothing and returns false.
		if (image == null || sx2 <= sx1 || sy2 <= sy1) {
			return false;
		}
		// Target corners may come in any order; min and abs turn dx1 50, dx2 10 into x 10 and
		// width 40.
		return drawImage(image.getSubimage(sx1, sy1, sx2 - sx1, sy2 - sy1), Math.min(dx1, dx2), Math.min(dy1, dy2),
				Math.abs(dx2 - dx1), Math.abs(dy2 - dy1), bgcolor, observer);
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
		drawImage(op == null ? img : op.filter(img, null), x, y, null);
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		// The raster is copied into a BufferedImage with the same color model so the image can
		// take the bitmap path.
		BufferedImage image = new BufferedImage(img.getColorModel(), img.copyData(null), img.getColorModel()
				.isAlphaPremultiplied(), null);
		drawImage(image, xform, null);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		drawRenderedImage(img.createDefaultRendering(), xform);
	}

	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		if (onStroke) {
			s = stroke.createStrokedShape(s);
		}
		// rect is in device space, so the shape is transformed before the test; onStroke tests the
		// stroked outline instead of the area.
		return transform.createTransformedShape(s).intersects(rect);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		draw(new Line2D.Float(x1, y1, x2, y2));
	}

	public void fillRect(int x, int y, int w, int h) {
		fill(new Rectangle(x, y, w, h));
	}

	public void clearRect(int x, int y, int w, int h) {
		Color saved = color;
		color = background;
		fillRect(x, y, w, h);
		color = saved;
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		draw(new RoundRectangle2D.Float(x, y, w, h, arcWidth, arcHeight));
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		fill(new RoundRectangle2D.Float(x, y, w, h, arcWidth, arcHeight));
	}

	public void drawOval(int x, int y, int w, int h) {
		draw(new Ellipse2D.Float(x, y, w, h));
	}

	public void fillOval(int x, int y, int w, int h) {
		fill(new Ellipse2D.Float(x, y, w, h));
	}

	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		draw(new Arc2D.Float(x, y, w, h, startAngle, arcAngle, Arc2D.OPEN));
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		fill(new Arc2D.Float(x, y, w, h, startAngle, arcAngle, Arc2D.PIE));
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		// A polyline of fewer than two points draws nothing.
		if (nPoints > 1) {
			java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();
			path.moveTo(xPoints[0], yPoints[0]);
			for (int i = 1; i < nPoints; i++) {
				path.lineTo(xPoints[i], yPoints[i]);
			}
			draw(path);
		}
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		draw(new java.awt.Polygon(xPoints, yPoints, nPoints));
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fill(new java.awt.Polygon(xPoints, yPoints, nPoints));
	}

	/** A metafile holds no pixels to copy. */
	public void copyArea(int x, int y, int w, int h, int dx, int dy) {
	}

	/**
	 * The child shares the writer and the selected cache, and gets its own transform and hints so
	 * changing them does not reach this graphics; the other values are shared references.
	 */
	public Graphics create() {
		WmfGraphics2D g = new WmfGraphics2D(writer, selected);
		g.color = color;
		g.paint = paint;
		g.background = background;
		g.font = font;
		g.stroke = stroke;
		g.transform = new AffineTransform(transform);
		g.clip = clip;
		g.composite = composite;
		g.hints = (RenderingHints) hints.clone();
		return g;
	}

	public void dispose() {
	}

	public void translate(int x, int y) {
		transform.translate(x, y);
	}

	public void translate(double tx, double ty) {
		transform.translate(tx, ty);
	}

	public void rotate(double theta) {
		transform.rotate(theta);
	}

	public void rotate(double theta, double x, double y) {
		transform.rotate(theta, x, y);
	}

	public void scale(double sx, double sy) {
		transform.scale(sx, sy);
	}

	public void shear(double shx, double shy) {
		transform.shear(shx, shy);
	}

	public void transform(AffineTransform tx) {
		transform.concatenate(tx);
	}

	public void setTransform(AffineTransform tx) {
		// Copies the given transform so later changes to the caller's object do not move the
		// drawing.
		transform = new AffineTransform(tx);
	}

	public AffineTransform getTransform() {
		return new AffineTransform(transform);
	}

	/** The clip is kept in device space; the drawing is not cut by it. */
	public Shape getClip() {
		try {
			// The device clip is turned back into user space with the inverse transform; a
			// transform that cannot be inverted gives null.
			return clip == null ? null : transform.createInverse().createTransformedShape(clip);
		} catch (java.awt.geom.NoninvertibleTransformException e) {
			return null;
		}
	}

	public Rectangle getClipBounds() {
		Shape userClip = getClip();
		return userClip == null ? null : userClip.getBounds();
	}

	public void setClip(Shape shape) {
		// The shape is fixed in device space with the transform current now, so later transforms
		// do not move it.
		clip = shape == null ? null : transform.createTransformedShape(shape);
	}

	public void setClip(int x, int y, int w, int h) {
		setClip(new Rectangle(x, y, w, h));
	}

	public void clip(Shape s) {
		Shape device = transform.createTransformedShape(s);
		if (clip == null) {
			clip = device;
		} else {
			// Both clips are in device space, so intersecting their areas gives the new clip.
			java.awt.geom.Area area = new java.awt.geom.Area(clip);
			area.intersect(new java.awt.geom.Area(device));
			clip = area;
		}
	}

	public void clipRect(int x, int y, int w, int h) {
		clip(new Rectangle(x, y, w, h));
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) {
		// Null is ignored; a color also becomes the paint, and fills, lines and text always use
		// this color.
		if (c != null) {
			color = c;
			paint = c;
		}
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint p) {
		// A paint that is no Color is only stored for getPaint; drawing keeps the last color.
		if (p instanceof Color) {
			setColor((Color) p);
		} else if (p != null) {
			paint = p;
		}
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color c) {
		background = c;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		if (f != null) {
			font = f;
		}
	}

	public FontMetrics getFontMetrics(Font f) {
		// Metrics come from the graphics of a 1 by 1 image, since the writer offers none.
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		FontMetrics metrics = g.getFontMetrics(f);
		g.dispose();
		return metrics;
	}

	public FontRenderContext getFontRenderContext() {
		return new FontRenderContext(transform, false, true);
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void setStroke(Stroke s) {
		stroke = s;
	}

	public Composite getComposite() {
		return composite;
	}

	public void setComposite(Composite comp) {
		composite = comp;
	}

	/** Drawing replaces what is beneath in a metafile; the XOR mode is only kept. */
	public void setPaintMode() {
		composite = AlphaComposite.SrcOver;
	}

	public void setXORMode(Color c1) {
	}

	public GraphicsConfiguration getDeviceConfiguration() {
		return GraphicsEnvironment.isHeadless() ? null : GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice().getDefaultConfiguration();
	}

	public Object getRenderingHint(RenderingHints.Key key) {
		return hints.get(key);
	}

	public void setRenderingHint(RenderingHints.Key key, Object value) {
		hints.put(key, value);
	}

	public RenderingHints getRenderingHints() {
		return (RenderingHints) hints.clone();
	}

	public void setRenderingHints(Map map) {
		// Replaces all hints, while addRenderingHints merges into the existing ones.
		hints = new RenderingHints(null);
		hints.putAll(map);
	}

	public void addRenderingHints(Map map) {
		hints.putAll(map);
	}
}
