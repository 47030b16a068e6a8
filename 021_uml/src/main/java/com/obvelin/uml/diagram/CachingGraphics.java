package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Draws images through a per-instance cache of copies made on the resource manager's device.
 */
public class CachingGraphics extends DelegatingGraphics {

	public Map imageCache = new HashMap();

	private DiagramTypes resourceManager;

	/**
	 * Constructor
	 * 
	 * @param resourceManager
	 *            provides the device the images are copied to
	 * @param graphics
	 *            the graphics to delegate to
	 */
	public CachingGraphics(DiagramTypes resourceManager, Graphics graphics) {
		super(graphics);
		this.resourceManager = resourceManager;
	}

	/**
	 * Draws an image.
	 * 
	 * @param image
	 *            the image to draw
	 * @param sx
	 *            the x coordinate of the source rect
	 * @param sy
	 *            the y coordinate of the source rect
	 * @param sWidth
	 *            the width of the source rect
	 * @param sHeight
	 *            the height of the source rect
	 * @param dx
	 *            the x coordinate of the destination rect
	 * @param dy
	 *            the y coordinate of the destination rect
	 * @param dWidth
	 *            the width of the destination rect
	 * @param dHeight
	 *            the height of the destination rect
	 */
	// Copies the image to the target device once and draws the cached copy.
	public void drawImage(Image image, int sx, int sy, int sWidth, int sHeight, int dx, int dy,
			int dWidth, int dHeight) {
		// The cache is keyed by the source image. The first draw copies its data to the device and
		// later draws reuse that copy, so changes made to the source after the first draw are not
		// seen.
		Image mappedImage = (Image) imageCache.get(image);
		if (mappedImage == null) {
			mappedImage = new Image(resourceManager.device, image.getImageData());
			imageCache.put(image, mappedImage);
		}

		super.drawImage(mappedImage, sx, sy, sWidth, sHeight, dx, dy, dWidth, dHeight);
	}

	/**
	 * Draws an image.
	 * 
	 * @param image
	 *            the image to draw
	 * @param x
	 *            the x coordinate
	 * @param y
	 *            the y coordinate
	 */
	public void drawImage(Image image, int x, int y) {
		// Draws the whole image at its natural size; a 16x16 image copies source (0,0,16,16) to
		// (x,y,16,16).
		Rectangle r = image.getBounds();
		drawImage(image, 0, 0, r.width, r.height, x, y, r.width, r.height);
	}

	public DiagramTypes getResourceManager() {
		return resourceManager;
	}

	/**
	 * Replacing the manager does not clear the cache, so images already copied stay on the old
	 * device.
	 */
	public void setResourceManager(DiagramTypes resourceManager) {
		this.resourceManager = resourceManager;
	}
}
