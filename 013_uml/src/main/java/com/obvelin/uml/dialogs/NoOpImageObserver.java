package com.obvelin.uml.dialogs;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Don't do anything when the image is updated.
 */
class NoOpImageObserver implements ImageObserver {

	/**
	 * Returns true, which under the ImageObserver contract means further updates are still wanted.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y,
			int width, int height) {
		return true;
	}

}
