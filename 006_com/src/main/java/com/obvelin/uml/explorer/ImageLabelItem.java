/*
 * Explorer item whose text, display name and image are plain fields set by callers; it always
 * reports itself as synchronized and expandable.
 */
package com.obvelin.uml.explorer;

import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

public class ImageLabelItem extends AbstractNodeAdapter {
	public String label;
	public String text;
	public Image image;

	public ImageLabelItem(ModelExplorer explorer, Node node) {
		super(explorer, node);
	}

	@Override
	public String getLabel() {
		if (text == null) {
			return ""; //$NON-NLS-1$
		}
		return text;
	}

	@Override
	public String getDescription() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public String getName() {
		// With no explicit label, the name is built from description and text. Since
		// getDescription returns "" here, it is just getLabel(), so a null text gives "". A
		// subclass with a non-empty description gets "description text".
		if (label == null) {
			return !"".equals(getDescription()) ? getDescription() + " " + getLabel()//$NON-NLS-1$//$NON-NLS-2$
					: getLabel();
		}
		return label;
	}

	@Override
	public Image getImage() {
		return image;
	}

	@Override
	public boolean isSynchronized() {
		return true;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public boolean isExpandable() {
		return true;
	}
}
