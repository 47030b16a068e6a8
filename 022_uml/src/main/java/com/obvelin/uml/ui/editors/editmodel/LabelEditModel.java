package com.obvelin.uml.ui.editors.editmodel;

/**
 * 
 * label mode which hint.
 */
public interface LabelEditModel 
	extends LabelObjectEditModel {

	/**
	 * With the flag off, the stored size is presumably left as set; the shown code does not
	 * compute it.
	 */
	boolean isAutoSize();

	void setAutoSize(boolean autoSize);

	/**
	 * Return the X position
	 * 
	 * @return x position.
	 */
	double getOffsetX();

	/**
	 * Read by LabelAnchorType as a fraction of the span on flat wires and as pixels along the
	 * segment otherwise.
	 */
	void setOffsetX(double offsetX);

	/**
	 * Returns the y position.
	 * 
	 * @return y position.
	 */
	double getOffsetY();

	/**
	 * Read by LabelAnchorType as the perpendicular shift in pixels.
	 */
	void setOffsetY(double offsetY);

	/**
	 * Returns the Label anchor mode.
	 * 
	 * @return Label anchor mode.
	 */
	LabelAnchorType getAnchorType();

	/**
	 * Set the Label's anchor mode.
	 * 
	 * @param anchorType
	 */
	void setAnchorType(LabelAnchorType anchorType);
}
