package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDiagramShape;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * Box with an optional header strip on top of the body. Its shadow is painted as stepped
 * rectangles that are lighter the farther out they are.
 */
public class ShadowedBoxFigure extends AbstractDiagramShape implements GradientFigure {

	protected IFigure[] children;
	private boolean gradient;
	static final Dimension zeroSize = new Dimension(0, 0);
	static final Dimension defaultSize = new Dimension(30, 18);
	protected Dimension size;
	private boolean shadowed = false;

	public void setGradient(boolean g) {
		this.gradient = g;
	}

	/**
	 * Returns a zero header when not shadowed, so the body takes the full height. If no size has
	 * been set, the default is 30x18.
	 */
	public Dimension getHeaderSize() {
		if (!shadowed) {
			return zeroSize;
		}
		if (size == null) {
			return defaultSize;
		}
		return size;
	}

	public void setHeaderSize(Dimension d) {
		this.size = d;
	}

	/**
	 * Looks only at direct draw2d children. An empty child list gives false.
	 */
	public boolean hasCompartments() {
		List children = getChildren();
		int size = children.size();
		for (int i = 0; i < size; i++) {
			if (children.get(i) instanceof CompartmentFigure) {
				return true;
			}
		}
		return false;
	}

	protected void fillShape(Graphics g) {
		Rectangle bounds = getBounds();
		Dimension size = getHeaderSize();
		// Draw shadow
		int shadowoffset = getShadowSize();
		int Width = bounds.width - shadowoffset;
		// The body height leaves out the shadow and the header. Example: height 100, shadow 4,
		// header 18 gives a body 78 high.
		int Height = bounds.height - shadowoffset - size.height;
		Color oldfg = g.getForegroundColor();
		if (useAlternateColor()) {
			oldfg = ColorHelper.toAlternateColor(oldfg);
		}
		Color oldbg = g.getBackgroundColor();
		ColorHelper.darken(oldbg);

		// Figure's top left corner (it moves up and left as we progress
		// through the shadow steps)
		int x = bounds.x + shadowoffset;
		int y = bounds.y + size.height + shadowoffset;

		// Shadows top left corner (it moves up and left as we progress
		// through the shadow steps)
		int sx = bounds.x + shadowoffset;
		int sy = bounds.y + shadowoffset;
		// Paints one layer per shadow pixel, darkest nearest the box, moving up and left each
		// step. With offset 3, the layers start at +3, +2 and +1. An offset of 0 paints no shadow.
		for (int i = shadowoffset - 1; i >= 0; i--) {
			g.setBackgroundColor(getShadowColor(oldbg, i + 1, shadowoffset + 1));

			// Draw the shadow
			g.fillRectangle(sx, sy, size.width, size.height);

			// Draw the figure
			g.fillRectangle(x, y, Width, Height);

			// Move the figure's top left corner up and left by one pixel
			if (i > 0) {
				x--;
				y--;
			}

			// Move the shadow's top left corner up and left by one pixel
			if (i > 0) {
				sx--;
				sy--;
			}
		}
		// End shadow

		// Restore the graphics
		g.setForegroundColor(oldfg);
		// The colors are restored before the header and body, so both fill with the original
		// background.
		g.setBackgroundColor(oldbg);

		// Draw the header Shape if needed
		if (shadowed) {
			// Shape representing the header
			if (gradient) {
				// The header outline is drawn first, then the gradient is clipped to the header
				// alone.
				if (hasCompartments()) {
					g.fillRectangle(bounds.x, bounds.y, size.width, size.height + 1);
					// Clip the gradient so it applies only to the
					// header
					Rectangle.SINGLETON.setLocation(bounds.x, bounds.y);
					Rectangle.SINGLETON.setSize(size.width, size.height);
					g.setClip(Rectangle.SINGLETON);
					// The gradient extends 20 px above and 10 px below the header, so only its
					// middle band shows through the clip.
					g.fillGradient(bounds.x, bounds.y - 20, size.width, size.height + 20 + 10, true);
					// Restore foreground color to the original
					g.setForegroundColor(oldfg);
				} else {
					// Without compartments, the header is filled with the foreground color, which
					// may be the alternate color.
					g.setBackgroundColor(oldfg);
					g.fillRectangle(bounds.x, bounds.y, size.width, size.height + 1);
					g.setBackgroundColor(oldbg);
				}
			} else {
				g.fillRectangle(bounds.x, bounds.y, size.width, size.height + 1);
			}
			g.drawRectangle(bounds.x, bounds.y, size.width - 1, size.height);
		}

		// Shape representing the body
		Rectangle.SINGLETON.setLocation(bounds.x, bounds.y + size.height);
		Rectangle.SINGLETON.setSize(Width, Height);
		// This replaces the header clip. Rectangle.SINGLETON is shared, so it is set again right
		// before each setClip.
		g.setClip(Rectangle.SINGLETON);

		g.fillRectangle(bounds.x, bounds.y + size.height, Width, Height);
		if (gradient && !hasCompartments()) {
			g.setForegroundColor(oldfg);
			// Example with an 18 px header: the gradient starts 2 px above the bounds and is 48 px
			// high. Without a header it starts 9 px above and is 30 px high.
			int gradientTop = bounds.y - 9;
			int gradientBottom = 30;
			if (shadowed) {
				gradientTop += (size.height - 11);
				gradientBottom += size.height;
			}

			g.fillGradient(bounds.x, gradientTop, Width, gradientBottom, true);
			// Restore foreground color to the original
			g.setForegroundColor(oldfg);
		}
		g.drawRectangle(bounds.x, bounds.y + size.height, Width - 1, Height - 1);
	}

	/**
	 * @see org.eclipse.draw2d.Shape#outlineShape(org.eclipse.draw2d.Graphics)
	 */
	protected void outlineShape(Graphics graphics) {
		/* Do nothing */
	}

	/**
	 * @see org.eclipse.draw2d.Figure#useLocalCoordinates()
	 */
	protected boolean useLocalCoordinates() {
		return localCoordinates;
	}

	/**
	 * @return Children IFigure
	 */
	public IFigure[] getChildFigures() {
		// This array is kept apart from the draw2d child list that hasCompartments reads.
		return children;
	}

	/**
	 * @param children
	 */
	public void setChildFigures(IFigure[] children) {
		this.children = children;
	}

	/**
	 * @return <code>true</code> if this figure has a header, <code>false</code>
	 *         otherwise
	 */
	public boolean isShadowed() {
		return shadowed;
	}

	/**
	 * @param b
	 */
	public void setShadowed(boolean b) {
		shadowed = b;
	}

}
