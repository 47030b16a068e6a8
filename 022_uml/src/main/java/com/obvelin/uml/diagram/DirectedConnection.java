package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.Direction;

/**
 * Interface implemented by some connections which can have a direction
 */
public interface DirectedConnection extends NamedEditable {

	/**
	 * Given direction of connection in relation to anchors
	 */
	public Direction getDirection();
	
	/**
	 * Set direction of connection in relation to anchors
	 */
	public void setDirection(Direction direction);
	
	/**
	 * Given index of spacing connection
	 */ 
	public int getSpacing();
	
	/**
	 * Set index of spacing connection
	 */
	public void setSpacing(int spacing);
}
