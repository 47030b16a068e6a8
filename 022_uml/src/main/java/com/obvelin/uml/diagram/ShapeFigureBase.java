/*
 * Abstract draw2d shape base for diagram figures that adds highlight and lock flags, a choice
 * between local and absolute coordinates, and a spacing read from preferences. Its setBounds skips
 * invalidation on a pure move, and updateBounds copies an edit model's location and size into the
 * figure, falling back to the preferred size plus spacing when the model has no size.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public abstract class ShapeFigureBase extends Shape implements ToggleableFigure, SpacedFigure {
	/** Draw the element relative to the container or absolute off the drawing area. */
	public boolean localCoordinates = true;
	/**
	 * Set through setCollapsed; isUnlocked is its negation.
	 */
	private boolean locked = false;
    
	/**
	 * @return Returns the highlighted.
	 */
	public boolean isHighlighted() {
		return highlighted;
	}
	/**
	 * @param hightlight The highlighted state to set.
	 */
	public void setExpanded(boolean hightlight) {
		// setExpanded writes the highlighted flag that isHighlighted returns.
		highlighted = hightlight;
	}

    private boolean highlighted = false;

	public int getSpacing() {
		// Spacing comes from the style ID preference, read on every call.
		return UMLPreferences.getStyleId();
	}

	public boolean useLocalCoordinates() {
		return localCoordinates;
	}
	/**
	 * @param localCoordinates The localCoordinates to set.
	 */
	public void setLocalCoordinates(boolean localCoordinates) {
		this.localCoordinates = localCoordinates;
	}

	public void setBounds(Rectangle rect) {
		int x = bounds.x;
		int y = bounds.y;
		// Example: going from (10, 10, 50, 20) to (15, 10, 50, 20) is a translate of (5, 0) with
		// no resize, so the figure moves but is not invalidated.
		boolean resize = (rect.width != bounds.width) || (rect.height != bounds.height);
		boolean translate = (rect.x != x) || (rect.y != y);

		// The old area is erased before moving, while the figure still covers it; an unchanged
		// rectangle skips every step.
		if (isVisible() && (resize || translate))
			erase();

		// The position changes through primTranslate by the delta rather than by assigning x and
		// y.
		if (translate)
			primTranslate(rect.x - x, rect.y - y);

		bounds.width = rect.width;
		bounds.height = rect.height;

		if (resize) {
			invalidate();
		}
		if (resize || translate) {
			fireFigureMoved();
			repaint();
		}
	}

	public static Color scaleColor(Color c, int s, int slast) {
		int red   = c.getRed();
		int green = c.getGreen();
		int blue  = c.getBlue();
		// p is the fraction s of slast; with s 2, slast 4 and red 200 the red becomes 100. Results
		// are not clamped, so s above slast can push components past 255.
		float p = (float) s / (float) slast; 
		return DiagramImages.getColor((int) (p * red), (int) (p * green), (int) (p * blue));
	}
    
	/**
	 * Ignores the image here.
	 */
	public void setIcon(Image image) {
	}
    
    public void updateBounds(GraphicalEditModel editModel2){
        Dimension d;
        Point p = editModel2.getLocation2();
        d = editModel2.getSize();
        if(d == null) {
            // getExpanded adds the spacing once to each dimension: a preferred 80 by 30 with
            // spacing 4 gives 84 by 34.
            d = getPreferredSize().getExpanded(getSpacing(), getSpacing());
        }
        Rectangle rect = new Rectangle(p, d);
        setBounds(rect);
    }
    
    /**
     * Default: get bounds.
     */
    public Rectangle getTextBounds() {
        // Returns a copy so callers can change it without moving the figure.
        return getBounds().getCopy();
    }

	public boolean isUnlocked() {
		return !locked;
	}

	public boolean isLocked() {
		return locked;
	}
	public void setCollapsed(boolean value) {
		locked = value;
	}
}
