package com.obvelin.uml.dialogs;

/**
 * Describes the role of one of an association's end points.
 * 
 *
 */
public interface AssociationEndAdapter extends ModelAdapter
{
	/**
	 * AbstractEditModelMapper.createAssociationEnd returns this type for each visited association
	 * end.
	 */
	boolean isDirected();
}
