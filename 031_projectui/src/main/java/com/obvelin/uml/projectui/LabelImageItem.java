/*
 * Pair of an element's display label and image, with a null label stored as empty text. equalsItem
 * compares labels by value and images with equals, and treats two null images as equal.
 */
package com.obvelin.uml.projectui;

import org.eclipse.swt.graphics.Image;

class LabelImageItem {
	public final String text;
	public final Image image;

	public LabelImageItem(String text, Image image) {
		if (text == null) {
			this.text = "";
		} else {
			this.text = text;
		}
		this.image = image;
	}
	
	public boolean equalsItem (LabelImageItem item) {
		if (item == null)
			return false;
		if (text == null && item.text != null)
			return false;
		if (text != null && !text.equals(item.text))
			return false;
		if (image == null) {
			return item.image == null;
		}
		return image.equals (item.image);
	}
}
