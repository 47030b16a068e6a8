/*
 * An aggregate model with a direction, an int data type and a settable position.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface IndexColumnEditModel 
	extends AggregateEditModel{
  
	Direction getDirection();

	void setDirection(Direction direction);

	int getDataType();

	void setPosition(int position);

}
