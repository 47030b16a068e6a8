package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

/**
 * Describes the role of one of an association's end points.
 * 
 *
 */
public interface AssociationEndAdapter extends ModelElementContract
{
	/**
	 * AbstractEditModelMapper.createAssociationEnd returns this type for each visited association
	 * end.
	 */
	boolean isDirected();
}
