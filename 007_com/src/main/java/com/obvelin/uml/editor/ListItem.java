/*
 * Holds the label text and image of one list entry; null text becomes empty so the sort can
 * compare text without null checks. matches needs equal text and equal images, and two null images
 * count as equal.
 */
package com.obvelin.uml.editor;

import org.eclipse.swt.graphics.Image;

public class ListItem {
	public final String text;
	public final Image image;

	public ListItem(String text, Image image) {
		if (text == null)
			this.text = "";
		else {
			this.text = text;
		}
		this.image = image;
	}

	public boolean matches(ListItem item) {
		if (item == null) {
			return false;
		}
		if ((this.text == null) && (item.text != null)) {
			return false;
		}
		if ((this.text != null) && (!this.text.equals(item.text))) {
			return false;
		}
		if (this.image == null) {
			return item.image == null;
		}
		return this.image.equals(item.image);
	}
}
