package com.obvelin.uml.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A list that holds each element once: adding an element already in the list leaves the list
 * unchanged.
 */
public class UniqueList extends ArrayList {
	private static final long serialVersionUID = 1L;

	public UniqueList() {
		super();
	}

	public UniqueList(int initialCapacity) {
		super(initialCapacity);
	}

	public UniqueList(Collection c) {
		super(c.size());
		addAll(c);
	}

	public boolean add(Object o) {
		if (contains(o)) {
			return false;
		}
		return super.add(o);
	}

	public boolean addAll(Collection c) {
		boolean changed = false;
		for (Iterator i = c.iterator(); i.hasNext();) {
			changed |= add(i.next());
		}
		return changed;
	}
}
