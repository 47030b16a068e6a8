package com.obvelin.uml.diagram;

/**
 * The view flags for diagram elements.
 * 
 */
public interface ElementFlags extends ExtendableEditModel {

	/**
	 * Returns the resizable flag.
	 */
	public boolean isResizable();

	/**
	 * Returns the movable flag.
	 */
	public boolean isMovable();

	/**
	 * Returns the selectable flag.
	 */
	public boolean isSelectable();

	/**
	 * Returns the deletable flag.
	 */
	public boolean isDeletable();

	/**
	 * Returns the editable flag.
	 */
	public boolean isEditable();

	/**
	 * Returns the visible flag.
	 */
	public boolean isVisible();

	/**
	 * Returns the collapsible flag.
	 */
	public boolean isCollapsible();

	/**
	 * Returns the expandable flag.
	 */
	public boolean isExpandable();

	/**
	 * Returns the navigable flag.
	 */
	public boolean isNavigable();

}
