package com.obvelin.uml.editor;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * This class defines a figure border for the top, bottom, left or right side of
 * a figure, or for a corner. The location indicates which side of the figure
 * the border is drawn on.
 */
public abstract class EdgeBorder extends AbstractBorder {

	/** The width of the border. */
	public static final int BORDER_WIDTH = 2;

	/**
	 * One of the eight PositionConstants sides or corners handled in updateInsets.
	 */
	private int location;
	/**
	 * One instance reused for the whole border and handed out as is by getInsets.
	 */
	private Insets insets;
	private Color color;

	/**
	 * Constructs a EdgeBorder with the location value indicated.
	 * 
	 * @param newLocation
	 *            the location of the side of the figure the border is drawn on
	 */
	public EdgeBorder(int newLocation) {
		setLocation(newLocation);
	}

	/**
	 * @return the color
	 */
	public Color getColor() {
		if (color == null) {
			// Without an explicit color the border is drawn dark gray.
			return DiagramColorConstants.darkGray;
		}
		return color;
	}

	public void updateInsets() {
		if (insets == null) {
			insets = new Insets();
		} else {
			// Reset so a side from an earlier location does not linger after a change.
			insets.top = 0;
			insets.right = 0;
			insets.left = 0;
			insets.bottom = 0;
		}
		switch (location) {
		case PositionConstants.NORTH:
			insets.top = BORDER_WIDTH;
			break;
		case PositionConstants.SOUTH:
			insets.bottom = BORDER_WIDTH;
			break;
		case PositionConstants.EAST:
			insets.right = BORDER_WIDTH;
			break;
		case PositionConstants.WEST:
			insets.left = BORDER_WIDTH;
			break;
		case PositionConstants.NORTH_EAST:
			insets.top = BORDER_WIDTH;
			insets.right = BORDER_WIDTH;
			break;
		case PositionConstants.NORTH_WEST:
			insets.top = BORDER_WIDTH;
			insets.left = BORDER_WIDTH;
			break;
		case PositionConstants.SOUTH_EAST:
			insets.bottom = BORDER_WIDTH;
			insets.right = BORDER_WIDTH;
			break;
		case PositionConstants.SOUTH_WEST:
			insets.bottom = BORDER_WIDTH;
			insets.left = BORDER_WIDTH;
			break;
		// A location outside the eight sides and corners also fails in the constructor, because
		// setLocation calls this.
		default:
			throw new IllegalArgumentException("unknown location:" + location);
		}
	}

	/**
	 * Returns the insets to be used by the given figure.
	 * 
	 * @param figure
	 *            The figure that the border applies to
	 * @return The insets for the given figure
	 */
	public Insets getInsets(IFigure figure) {
		return insets;
	}

	/**
	 * Returns <code>false</code>.
	 * 
	 * @return <code>false</code>
	 */
	public boolean isOpaque() {
		return false;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getLocation() {
		return location;
	}

	/**
	 * Sets the location of the side of the figure the border is drawn on.
	 * 
	 * @param newLocation
	 *            the new location of the border
	 */
	public void setLocation(int newLocation) {
		location = newLocation;
		// Insets are recomputed on every location change, so getInsets stays current.
		updateInsets();
	}

	public int getBorderWidth() {
		return BORDER_WIDTH;
	}
}
