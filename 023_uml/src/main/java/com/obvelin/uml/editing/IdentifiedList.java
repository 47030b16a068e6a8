/*
 * A list of AttributeDefinition entries that refuses a second entry with the same non-null id.
 * Every single-element add goes through the id check, and the bulk add and bulk change methods
 * throw UnsupportedOperationException.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AttributeDefinition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An list of {@link AttributeDefinition}s that can be accessed
 * by id.
 */
public class IdentifiedList extends ArrayList {

	private static final long serialVersionUID = 1L;

	public IdentifiedList(int size) {
		super(size);
	}

	public void add(int index, Object element) {
		AttributeDefinition attribute = (AttributeDefinition) element;
		int size = size();
		// Entries without an id are always accepted. A non-null id already in the list causes an
		// IllegalArgumentException, and any element that is not an AttributeDefinition fails the
		// cast.
		if ((attribute.getId() == null)
				|| (findById(attribute.getId()) == null)) {
			super.add(index, element);
		} else {
			final String message = new StringBuffer().append("Id '").append(attribute.getId()).append("' already used").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * A linear scan that skips entries without an id and returns the first match, or null, which
	 * includes a lookup with a null id.
	 */
	public AttributeDefinition findById(String id) {
		int size = size();
		for (int x = 0; x < size; x++) {
			AttributeDefinition item = (AttributeDefinition) get(x);
			// entries may have been added without an id
			if (item.getId() != null && item.getId().equals(id)) {
				return item;
			}
		}
		return null;
	}

	public boolean add(Object element) {
		// Appends through the indexed add so the id check applies.
		this.add(size(), element);
		return true;
	}

	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}

	public Object remove(int index) {
		return super.remove(index);
	}

	public boolean remove(Object o) {
		return super.remove(o);
	}

	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}
}
