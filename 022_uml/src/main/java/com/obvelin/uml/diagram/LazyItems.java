package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.List;

/**
 * Item collection that initializes its items on first use.
 */
public abstract class LazyItems {
	/**
	 * <code>items</code> - the items.
	 */
	public final List items = new ArrayList();

	private boolean initialized = false;

	/**
	 * Runs initialize() at most once per instance. If it throws, the flag stays false and the next
	 * call retries.
	 */
	public void ensureInitialized() {
		if (initialized)
			return;
		initialize();
		initialized = true;
	}

	/**
	 * Must be implemented to initialize items.
	 */
	public abstract void initialize();

	/**
	 * @return <code>true</code> if there are any items.
	 */
	public boolean hasItems() {
		ensureInitialized();
		return !items.isEmpty();
	}

	public List getItems() {
		ensureInitialized();
		return items;
	}
}
