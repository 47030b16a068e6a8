/*
 * Base class that runs the subclass's initialize once, on the first ensureInitialized call, and
 * exposes the list it fills.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

public abstract class LazyInitializer {
	public final List items = new ArrayList();

	private boolean initialized = false;

	public void ensureInitialized() {
		if (initialized) {
			return;
		}
		initialize();
		// Set only after initialize returns, so an initialize that throws is run again on the next
		// call.
		initialized = true;
	}

	public abstract void initialize();

	public boolean hasItems() {
		return !items.isEmpty();
	}

	public List getItems() {
		return items;
	}
}
