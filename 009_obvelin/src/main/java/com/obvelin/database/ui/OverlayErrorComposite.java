/*
 * Builds a 16-by-16 icon by drawing a base image and then, depending on bits in a mask, a warning
 * badge, an error badge or both at the bottom-left corner. The constructor reads the base image's
 * pixel data once and keeps it; drawCompositeImage, called by the JFace composite image machinery,
 * paints that data first and then each selected badge on top. Equality and hash code are both
 * derived from the base image data alone.
 */
package com.obvelin.database.ui;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image descriptor that composes a base image with overlay images selected by a mask.
 */
public class OverlayErrorComposite extends CompositeImageDescriptor {

	/**
	 * Bit flags meant to be combined with bitwise OR into the mask, so 0x0003 selects both badges
	 * and 0 draws the base image only.
	 */
	public static final int ERROR_OVERLAY = 0x0001;
	public static final int WARNING_OVERLAY = 0x0002;

	/**
	 * Fixed canvas size returned by getSize; the badges are placed relative to its height.
	 */
	public static final Point SIZE = new Point(16, 16);

	/**
	 * Pixel data of the base image, taken once in the constructor and redrawn on every
	 * composition.
	 */
	private ImageData imageData;

	private final int overlayMask;

	/**
	 * Creates the descriptor from a base image and a mask of the overlays to draw.
	 * 
	 * @param base
	 * @param overlayMask
	 */
	public OverlayErrorComposite(ImageDescriptor base, int overlayMask) {
		this.overlayMask = overlayMask;
		imageData = base.getImageData();
	}

	/**
	 * Method declared on CompositeImageDescriptor.
	 */
	@Override
	protected void drawCompositeImage(int width, int height) {
		// The base image goes first at the origin so the badges paint over it; the width and
		// height arguments are not consulted.
		drawImage(imageData, 0, 0);
		// Warning is drawn before error, so with mask 0x0003 the error badge covers the warning
		// badge where they overlap.
		if ((this.overlayMask & WARNING_OVERLAY) != 0) {
			drawWarningOverlay();
		}
		if ((this.overlayMask & ERROR_OVERLAY) != 0) {
			drawErrorOverlay();
		}
	}

	private void drawErrorOverlay() {
		Point size = getSize();
		int x = 0;
		int y = 0;

		ImageData data;
		data = DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(531)).getImageData();
		// Anchors the badge to the bottom edge: on the 16-pixel canvas, an 8-pixel-high badge gets
		// y = 16 - 8 = 8, while x stays 0 for the left edge.
		y = size.y - data.height;
		drawImage(data, x, y);
		x += data.width;
	}

	private void drawWarningOverlay() {
		Point size = getSize();
		int x = 0;
		int y = 0;

		ImageData data;
		data = DatabasePlugin.getPlugin().getImageDescriptor(Messages2.getString(677)).getImageData();
		y = size.y - data.height;
		drawImage(data, x, y);
		x += data.width;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof OverlayErrorComposite)) {
			return false;
		}
		OverlayErrorComposite box = (OverlayErrorComposite) object;
		// Compares only the base image data, which matches what hashCode uses.
		return objectsEqual(imageData, box.imageData);
	}

	@Override
	public int hashCode() {
		return imageData == null ? 0 : imageData.hashCode();
	}

	/**
	 * Null-tolerant equality: two nulls are equal, and null never equals a non-null value.
	 */
	private boolean objectsEqual(Object a, Object b) {
		if (a == null)
			return b == null;
		return a.equals(b);
	}

	@Override
	protected Point getSize() {
		return SIZE;
	}

}
