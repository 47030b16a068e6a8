package com.obvelin.uml.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Ordered list of TagOptions whose listeners hear about adds, removes and changes. Listeners sit
 * in a HashSet, so adding one twice has no effect and notification order is unspecified.
 */
public class TagOptionList {

	/** The attributes list. */
	private java.util.List items;

	/** The list of listeners. */
	private Set listeners = new HashSet();

	private static String[] BOOLEAN_CHOICES = { String.valueOf(true),
			String.valueOf(false) };

	/**
	 * Default constructor.
	 */
	public TagOptionList() {
		this(new ArrayList());
	}

	/**
	 * Constructor.
	 * 
	 * @param args
	 */
	public TagOptionList(List args) {
		super();
		if (args == null) {
			items = new ArrayList();
		} else {
			// The caller's list is kept by reference, not copied, so changes made through either
			// side are shared.
			items = args;
		}
	}

	/**
	 * Setter for property items.
	 * 
	 * @param items
	 *            The items to set.
	 */
	public void setItems(List items) {
		if (items == null) {
			// Null is replaced by an empty list, so items is never null.
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
	}

	/**
	 * Return predefined options.
	 * 
	 * @return java.lang.String[].
	 */
	public static String[] getOptions() {
		return DatabaseNames.OPTION_NAMES;
	}

	/**
	 * Return boolean values.
	 * 
	 * @return java.lang.String[].
	 */
	public static String[] getBooleanChoices() {
		// The same static array is returned each time, so changing an element changes it for every
		// caller.
		return BOOLEAN_CHOICES;
	}

	/**
	 * Getter for property items.
	 * 
	 * @return Returns the items.
	 */
	public java.util.List getItems() {
		return items;
	}

	/**
	 * Compute index of an item.
	 * 
	 * @param item
	 * @return int
	 */
	public int indexOf(TagOptions item) {
		// TagOptions does not override equals, so the item is found by identity. The result is -1
		// when it is absent.
		return items.indexOf(item);
	}

	/**
	 * Add a new item with default options.
	 */
	public void addItem() {
		TagOptions item = new TagOptions();
		// The new item goes at the end. Listeners are told only after it is in the list.
		items.add(items.size(), item);
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			// Each registered listener must be an AttributeModelListener, or this cast fails.
			AttributeModelListener l = (AttributeModelListener) iter.next();
			l.itemAdded(item);
		}
	}

	/**
	 * Remove an item.
	 * 
	 * @param item
	 */
	public void removeItem(TagOptions item) {
		// Listeners are notified even when the item was not in the list.
		items.remove(item);
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			AttributeModelListener l = (AttributeModelListener) iter.next();
			l.itemRemoved(item);
		}
	}

	/**
	 * Fire item has been updated.
	 * 
	 * @param item
	 */
	public void fireItemChanged(TagOptions item) {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			AttributeModelListener l = (AttributeModelListener) iter.next();
			l.itemChanged(item);
		}
	}

	/**
	 * Remove listener.
	 * 
	 * @param listener
	 */
	public void removeListener(AttributeModelListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Add listener.
	 * 
	 * @param listener
	 */
	public void addListener(AttributeModelListener listener) {
		listeners.add(listener);
	}
}
