package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * A specialized graphics surface that pre-processes images to target the given
 * display.
 * 
 */
public class CachingImageGraphics extends ScaledGraphics {
	Map imageCache;
	private PrinterWrapper display;

	/**
	 * Constructs a new ImageGraphics for the given display.
	 * 
	 * @param display
	 *            the display
	 */
	public CachingImageGraphics(PrinterWrapper display, Graphics graphics) {
		super(graphics);
		imageCache = new HashMap();
		this.display = display;
	}

	/**
	 * @see org.eclipse.draw2d.Graphics#drawImage(Image, int, int, int, int,
	 *      int, int, int, int)
	 */
	public void drawImage(Image image, int sx, int sy, int sw, int sh, int tx,
			int ty, int tw, int th) {
		// Keyed by the source image, so each image is converted for the printer only once per
		// graphics instance.
		Image cachedImage = (Image) imageCache.get(image);

		if (cachedImage == null) {
			// The copy is built from the source image's pixel data on the printer device, not on
			// the screen device.
			cachedImage = new Image(display.printer,
					image.getImageData());

			imageCache.put(image, cachedImage);
		}
		super.drawImage(cachedImage, sx, sy, sw, sh, tx, ty, tw, th);
	}

	/**
	 * @see Graphics#drawImage(Image, int, int)
	 */
	public void drawImage(Image image, int x, int y) {
		Rectangle rect = image.getBounds();
		// Draws the whole image unscaled: source and target sizes both equal its bounds, e.g. a
		// 16x16 image at (x, y) fills 16x16.
		drawImage(image, 0, 0, rect.width, rect.height, x, y, rect.width,
				rect.height);
	}

	/**
	 * @see Graphics#dispose()
	 */
	public void dispose() {
		Iterator iter = imageCache.values().iterator();
		while (iter.hasNext())
			((Image) iter.next()).dispose();
		imageCache.clear();
		super.dispose();
	}

	public PrinterWrapper lineWidthValue() {
		return display;
		 
	}

	/**
	 * Sets the display.
	 * 
	 * @param display
	 *            The display to set
	 */
	public void setDisplay(PrinterWrapper display) {
		this.display = display;
	}

}
