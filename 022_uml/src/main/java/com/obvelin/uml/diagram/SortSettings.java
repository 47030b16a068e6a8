package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The default constructor gives an empty ArrayList sorted by a GraphicalModelComparator.
 */
public class SortSettings {
	public Collection items;
	public BaseComparator comparator;

	public SortSettings() {
		items = new ArrayList();
		comparator = new GraphicalModelComparator();
	}

	/**
	 * Keeps the given collection and comparator themselves, so the caller's later changes to the
	 * collection are visible here.
	 */
	public SortSettings(Collection items, BaseComparator comparator) {
		this.items = items;
		this.comparator = comparator;
	}

	/**
	 * @return the items
	 */
	public Collection getItems() {
		return items;
	}

	/**
	 * @return the comparator
	 */
	public BaseComparator getComparator() {
		return comparator;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(Collection items) {
		this.items = items;
	}

	/**
	 * @param comparator the comparator to set
	 */
	public void setComparator(BaseComparator comparator) {
		this.comparator = comparator;
	}
}
