package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Toolbar button drawn as a 30x30 label with an icon and a tooltip. Hovering draws a focus
 * rectangle, and a disabled button paints a greyed copy of its icon. A left press sets flag 2
 * before the normal press handling.
 */
class ToolbarButton extends Label {

	private boolean hovered = false;

	private Image cachedImage = null;

	/**
	 * The greyed image is built only once, cached, and recorded in the owner's images list.
	 */
	private Image getDisabledImage() {
		if (cachedImage != null)
			return cachedImage;
		Image icon = getIcon();
		// Without an icon there is nothing to grey out, so paintFigure falls back to normal
		// painting.
		if (icon == null)
			return null;

		cachedImage = new Image(Display.getCurrent(), icon, SWT.IMAGE_DISABLE);
		owner.images.add(cachedImage);
		return cachedImage;
	}

	public ToolbarButton(ToolbarHandlesPolicy owner, Image image, String toolTip) {

		super(image);

		this.owner = owner;
		setOpaque(true);
		setBackgroundColor(ColorConstants.buttonLightest);
		Label toolTipLabel = new Label();
		toolTipLabel.setText(toolTip);
		setToolTip(toolTipLabel);
		setPreferredSize(30, 30);
	}

	protected void paintBorder(Graphics graphics) {
		super.paintBorder(graphics);
		if (hovered) {
			Rectangle rectangle = getClientArea();
			graphics.setForegroundColor(ColorConstants.black);
			graphics.setBackgroundColor(ColorConstants.white);
			// Width and height shrink by one so the dotted rectangle stays inside the client area.
			graphics.drawFocus(rectangle.x, rectangle.y, rectangle.width - 1, rectangle.height - 1);
		}
	}

	public void handleMouseEntered(MouseEvent mouseevent) {

		super.handleMouseEntered(mouseevent);
		hovered = true;
		// The repaint redraws the border so the focus rectangle appears or disappears at once.
		repaint();
	}

	public void handleMouseExited(MouseEvent mouseevent) {

		super.handleMouseExited(mouseevent);
		hovered = false;
		repaint();
	}

	public void handleMousePressed(MouseEvent me) {

		// Only the left button (1) sets flag 2; other buttons go straight to the superclass.
		if (1 == me.button)
			setFlag(2, true);
		super.handleMousePressed(me);
	}

	protected void paintFigure(Graphics graphics) {

		if (!isEnabled()) {
			Image disabledImage = getDisabledImage();
			if (disabledImage != null) {
				// Moving the origin to the button places the figure-relative icon location
				// correctly; the translation is undone before returning.
				graphics.translate(bounds.x, bounds.y);
				graphics.drawImage(disabledImage, getIconLocation());
				graphics.translate(-bounds.x, -bounds.y);
				return;
			}
		}
		super.paintFigure(graphics);
	}

	final ToolbarHandlesPolicy owner;
}
