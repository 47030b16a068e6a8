/*
 * Label button used on HoverToolbarTool's bar. It shows its icon with a tooltip at a preferred 30
 * by 30, draws a focus rectangle while the pointer is over it, and paints a greyed copy of its
 * icon when disabled. That copy is made once and added to the owner's images list, which the owner
 * disposes when the bar hides.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ToolbarButton extends Label {
	public final HoverToolbarTool owner;

	private boolean hovered = false;
	private Image scaledIcon = null;

	/**
	 * Returns null when the label has no icon, so paintFigure falls back to the inherited
	 * painting.
	 */
	private Image getScaledIcon() {
		if (scaledIcon != null) {
			return scaledIcon;
		} else {
			Image icon = getIcon();
			if (icon == null) {
				return null;
			}
		}

		scaledIcon = new Image(Display.getCurrent(), getIcon(),
				SWT.IMAGE_DISABLE);
		// save the image that need to be disposed later
		owner.images.add(scaledIcon);

		return scaledIcon;
	}

	public ToolbarButton(HoverToolbarTool owner, Image image, String tooltip) {
		super(image);
		this.owner = owner;

		setOpaque(true);
		setBackgroundColor(ColorConstants.buttonLightest);
		Label tooltipLabel = new Label();
		tooltipLabel.setText(tooltip);
		setToolTip(tooltipLabel);
		setPreferredSize(30, 30);
	}

	public void paintBorder(Graphics graphics) {
		super.paintBorder(graphics);
		if (hovered) {
			Rectangle clientArea = getClientArea();
			graphics.setForegroundColor(ColorConstants.black);
			graphics.setBackgroundColor(ColorConstants.white);
			// Width and height less one keep the focus rectangle inside the client area.
			graphics.drawFocus(clientArea.x, clientArea.y, clientArea.width - 1, clientArea.height - 1);
		}
	}

	public void handleMouseEntered(MouseEvent me) {
		super.handleMouseEntered(me);
		hovered = true;
		repaint();
	}

	public void handleMouseExited(MouseEvent me) {
		super.handleMouseExited(me);
		hovered = false;
		repaint();
	}

	public void handleMousePressed(MouseEvent me) {
		if (1 == me.button) {
			setFlag(2, true);
		}

		super.handleMousePressed(me);
	}

	public void paintFigure(Graphics graphics) {

		if (!isEnabled()) {
			// paint a disabled copy of the icon
			Image image = getScaledIcon();
			if (image != null) {
				// The icon location is relative to the label, so the graphics are moved to its
				// bounds first and moved back afterwards.
				graphics.translate(bounds.x, bounds.y);
				graphics.drawImage(image, getIconLocation());
				graphics.translate(-bounds.x, -bounds.y);
				return;
			}

		}

		super.paintFigure(graphics);
	}
}
