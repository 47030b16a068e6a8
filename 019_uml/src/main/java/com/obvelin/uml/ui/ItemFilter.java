package com.obvelin.uml.ui;

/**
 * Interface for defining item filters for the FilterableCheckList
 */
public interface ItemFilter
{
	/**
	 * Configure the filter. Called before the items are matched.
	 * 
	 * @param text
	 *            the filter text
	 * @param caseSensitive
	 *            the case flag of the list
	 * @param acceptsUnshared
	 *            an additional matching flag
	 */
	public void configure(String text, boolean caseSensitive, boolean acceptsUnshared);

	/**
	 * Returns whether or not the item should be filtered from the list
	 * 
	 * @param item
	 *            the item to check
	 * @return {@code true} if the item should be shown, {@code false} if it
	 *         should be filtered.
	 */
	public boolean matches(Object item);
}
