package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Gives access to the ends, points and bounds of a connection.
 */
public interface WireGeometry {
	/**
	 * Returns the end points for this connection
	 * 
	 * @return Array of the end points
	 */
	public WireEndEditModel[] getEndpoints();

	public WireEndEditModel getFirstEnd();

	/**
	 * Sets an end point of this connection.
	 * 
	 * @param end
	 *            The end point to set
	 */
	public void setEnd(WireEndEditModel end);

	/**
	 * Returns the handle at the source end of this connection.
	 */
	public AbstractModelEditPart getSourceHandle();

	/**
	 * Returns the handle at the target end of this connection.
	 */
	public AbstractModelEditPart getTargetHandle();

	/**
	 * These are the coordinates of the two route ends. getStartBounds and getEndBounds give the
	 * bounds at the matching ends.
	 */
	public Point getStartPoint();

	public Point getEndPoint();

	public Rectangle getStartBounds();

	public Rectangle getEndBounds();

	public Rectangle getLabelBounds();

	public void refresh();

}
