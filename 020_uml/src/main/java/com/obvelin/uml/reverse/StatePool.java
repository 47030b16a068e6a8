package com.obvelin.uml.reverse;

import java.util.HashSet;
import java.util.Stack;

/**
 * Recycles StackEntry objects for the simulator. Entries passed to registerEntries are never added
 * to the free pool, so popping a local never hands it out for reuse.
 */
public class StatePool {

	/**
	 * Entries registered as in use; they are never returned to the free pool.
	 */
	protected HashSet usedEntries;

	/**
	 * All available entries which can be reused.
	 */
	protected Stack freeEntries = new Stack();

	public void clear() {
		if (usedEntries != null) {
			usedEntries.clear();
		}
		freeEntries.clear();
	}

	public boolean isEmpty() {
		return freeEntries.isEmpty();
	}

	/**
	 * The set is created on first use. Registering the same entry twice has no further effect.
	 */
	public void registerEntries(StackEntry[] entries) {
		if (usedEntries == null) {
			usedEntries = new HashSet();
		}
		for (int i = 0; i < entries.length; i++) {
			usedEntries.add(entries[i]);
		}
	}

	/**
	 * Acquires a stack state, either from the pool or generates a new one if no
	 * free state was there.
	 * 
	 * @return a free stack entry, not <code>null</code>.
	 */
	public final StackEntry acquire() {
		StackEntry entry;
		// A reused entry comes back as it was released, and callers set the fields they need.
		if (freeEntries.isEmpty()) {
			entry = new StackEntry();
		} else {
			entry = (StackEntry) freeEntries.pop();
		}
		return entry;
	}

	/**
	 * Releases the stack state entry and pushes it to the free entries pool,
	 * unless it is a registered entry.
	 * 
	 * @param e
	 *            a stack state entry
	 */
	public final void release(StackEntry e) {
		// StackEntry does not override equals, so registration is checked by identity.
		if (usedEntries == null || !usedEntries.contains(e)) {
			freeEntries.push(e);
		}
	}
}
