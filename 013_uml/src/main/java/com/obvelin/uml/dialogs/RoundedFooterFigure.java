package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * Rounded, filled panel that leaves room at its bottom for a footer image, which is drawn just
 * below the rounded body. The image is fetched once, on first paint.
 */
class RoundedFooterFigure extends RoundedRectangle {

	private Image footerImage = null;
	private boolean imageLoaded = false;
	private int cornerRadius = 6;

	public RoundedFooterFigure(ToolbarHandlesPolicy owner) {
		super();

		this.owner = owner;
		setFill(true);
		setBackgroundColor(ColorConstants.buttonLightest);
		setForegroundColor(ColorConstants.lightGray);
		setVisible(true);
		setEnabled(true);
		setOpaque(true);
	}

	public void paintFigure(Graphics graphics) {

		final int GAP = 1;
		Image footer = getFooterImage();

		// With 100x40 bounds and a 10-pixel-high footer, the body becomes 98 wide and 29 high at
		// x+1, and the image is drawn at (x+7, y+28).
		Rectangle a = getBounds().getCopy();
		a.height -= footer.getBounds().height;

		a.height -= GAP;
		a.x += GAP;
		a.width -= GAP + 1;
		graphics.fillRoundRectangle(a, cornerRadius, cornerRadius);
		graphics.drawRoundRectangle(a, cornerRadius, cornerRadius);
		graphics.drawImage(footer, a.x + 6, a.y + a.height - 1);
	}

	private Image getFooterImage() {
		// The loaded flag stops the lookup from being repeated on each paint, even if it returned
		// null.
		if (!imageLoaded && footerImage == null) {
			footerImage = Images.getImage(Images.FOOTER_IMAGE);
			imageLoaded = true;
		}
		return footerImage;
	}

	final ToolbarHandlesPolicy owner;

}
