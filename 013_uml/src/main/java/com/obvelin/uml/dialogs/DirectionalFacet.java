package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.Direction;

/**
 * Describes an <code>{@link Object}</code> as having both an editable text value and directional property.
 * 
 */
public interface DirectionalFacet extends TextEditable
{
	Direction getDirection();
	
	void setDirection ( Direction direction );

	/**
	 * Size is a plain int, and the interface sets no range for it.
	 */
	int getSize ();
	
	void setSize(int size);
}
