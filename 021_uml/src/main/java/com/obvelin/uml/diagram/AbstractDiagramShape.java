package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * Base shape for diagram figures.
 * 
 */
public abstract class AbstractDiagramShape extends Shape implements FigureWithImage, IndexedFigure {

	/**
	 * If localCoordinates are enabled, it indicates that all coordinates are
	 * relative to its parent. Otherwise, they are absolute.
	 */
	public boolean localCoordinates = true;

	/**
	 * Indicates if this figure's size is fixed.
	 */
	private boolean fixedSize = false;

	/** Highlight flag. */
	private boolean highlighted = false;

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setExpanded(boolean hovered) {
		highlighted = hovered;
	}

	public int getIndex() {
		return UMLPreferences.getStyleId();
	}

	/**
	 * Returns if this figure use local Coordinates.
	 * 
	 * @return if this figure use local Coordinates
	 */
	public boolean useLocalCoordinates() {
		return localCoordinates;
	}

	/**
	 * Sets this figure use local Coordinates.
	 * 
	 * @param flag
	 *            <code>true</code> indicates this figure use local Coordinates
	 */
	public void setLocalCoordinates(boolean flag) {
		localCoordinates = flag;
	}

	/**
	 * Sets the bounds of this shape.
	 * 
	 * @param rect
	 *            bounds of this shape
	 */
	public void setBounds(Rectangle rect) {
		// The old origin is read before anything changes, because primTranslate below updates
		// bounds.x and bounds.y itself.
		int x = bounds.x;
		int y = bounds.y;
		boolean sizeChanged = (rect.width != bounds.width || rect.height != bounds.height);
		boolean moved = (rect.x != x || rect.y != y);
		// erase the old area before the bounds change
		if (isVisible() && (sizeChanged || moved)) {
			erase();
		}

		if (moved) {
			int dx = rect.x - x;
			int dy = rect.y - y;
			// primTranslate shifts the origin. Children are translated along with it only when
			// local coordinates are off; otherwise they keep their relative positions.
			primTranslate(dx, dy);
		}
		bounds.width = rect.width;
		bounds.height = rect.height;

		// Layout is invalidated only on a size change; a pure move just fires the move event and
		// repaints.
		if (sizeChanged)
			invalidate();
		if (sizeChanged || moved) {
			fireFigureMoved();
			repaint();
		}
	}

	/**
	 * Returns the given color with each component scaled by
	 * <code>darkerFactor / reference</code>.
	 * 
	 * @param color
	 *            reference color
	 * @param darkerFactor
	 *            numerator of the scale factor
	 * @param reference
	 *            denominator of the scale factor
	 * @return the scaled color
	 */
	public static Color shadeColor(Color color, int darkerFactor, int reference) {
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		// With darkerFactor 3 and reference 4 the fraction is 0.75, so red 200 becomes 150. The
		// cast truncates, so 255 * 0.5 gives 127. A factor above the reference can yield
		// components over 255, and these are passed on unclamped.
		float darkerFraction = (float) darkerFactor / (float) reference;
		r = (int) (r * darkerFraction);
		g = (int) (g * darkerFraction);
		b = (int) (b * darkerFraction);
		return DiagramImages.getColor(r, g, b);

	}
	
	
	public void setImage(Image image){
	}
	
	public void updateFromModel(GraphicalEditModel model) {

		Point loc = model.getLocation2();

		Dimension dimen = model.getSize();

		// Without a model size, the preferred size is grown by getIndex() in both directions:
		// 100x40 with an inset of 4 gives 104x44.
		if (dimen == null) {
			dimen = this.getPreferredSize()
					.getExpanded(getIndex(), getIndex());
		}

		setBounds(new Rectangle(loc, dimen));
	}


	public Rectangle getContentBounds() {
		// A copy is returned, so callers can change it without moving the figure.
		Rectangle temp = getBounds().getCopy();
		return temp;
	}

	/**
	 * Returns <code>true</code> if this figure is resizable and
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>false</code> if this figure's size is fixed
	 */
	public boolean isResizable() {
		return !fixedSize;
	}

	/**
	 * Returns whether or not this figure's size is fixed.
	 * 
	 * @return <code>true</code> if this figure has a fixed size
	 */
	public boolean isFixedSize() {
		return fixedSize;
	}

	public void setHighlighted(boolean highlighted) {
		this.fixedSize = highlighted;
	}

}
