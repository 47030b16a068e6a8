/*
 * Label-based button for the popup toolbar. It shows the item's icon with a text tooltip, draws a
 * focus rectangle while the pointer is over it, and paints a disabled-looking copy of its icon
 * when disabled. That copy is created once and added to the toolbar's images list, which the
 * toolbar disposes when it removes itself.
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

public class ToolButton extends Label {

	private boolean hovered = false;
	private Image iconImage = null;
	public final PopupToolbar toolbar;


	private Image getCachedIcon() {
		if (iconImage != null) {
			return iconImage;
		}

		Image img = getIcon();

		if (img == null) {
			return null;
		}
		// disabled-looking copy of the icon
		iconImage = new Image(Display.getCurrent(), img, SWT.IMAGE_DISABLE);
		// Registering the image with the toolbar lets removeToolbar dispose it, since an SWT image
		// created here has to be disposed explicitly.
		toolbar.images.add(iconImage);
		return iconImage;
	}

	public ToolButton(PopupToolbar popupToolbar, Image icon, String toolTip) {
		super(icon);
		toolbar = popupToolbar;
		setOpaque(true);
		setBackgroundColor(ColorConstants.buttonLightest);
		Label tt = new Label();
		tt.setText(toolTip);

		setToolTip(tt);
		// The preferred size is 30 by 30, while PopupToolbar gives each button 30 by 20 bounds.
		setPreferredSize(PopupToolbar.BUTTON_WIDTH, PopupToolbar.BUTTON_HEIGHT + 10);
	}

	@Override
	public void paintBorder(Graphics graphics) {
		super.paintBorder(graphics);
		if (hovered) {
			Rectangle bnds = getClientArea();
			graphics.setForegroundColor(ColorConstants.black);
			graphics.setBackgroundColor(ColorConstants.white);
			graphics.drawFocus(bnds.x, bnds.y, bnds.width -1, bnds.height -1);
		}
	}

	@Override
	public void handleMouseEntered(MouseEvent e) {
		super.handleMouseEntered(e);
		hovered = true;
		repaint();
	}

	@Override
	public void handleMouseExited(MouseEvent e) {
		super.handleMouseExited(e);
		hovered = false;
		repaint();
	}

	@Override
	public void handleMousePressed(MouseEvent me) {
		if (MouseEvent.BUTTON1 == me.button) {
			// The unqualified setFlag resolves to the one inherited from the figure, so bit 2 is
			// set in this button's own flags, not in the toolbar's.
			setFlag(2, true);
		}
		super.handleMousePressed(me);
	}

	@Override
	public void paintFigure(Graphics graphics) {
		if (!isEnabled()) {
			Image img = getCachedIcon();

			if (img != null) {
				// The icon location is relative to the figure's bounds, so the graphics are
				// shifted there before drawing and shifted back afterwards; with no icon, the
				// normal painting runs.
				graphics.translate(bounds.x, bounds.y);
				graphics.drawImage(img, getIconLocation());
				graphics.translate(-bounds.x, -bounds.y);
				return;
			}
		}
		super.paintFigure(graphics);
	}

}
