/*
 * A Condition that evaluates to its own mutable flag and keeps child conditions in a HashMap by
 * key; lookup returns null for unknown keys, and store replaces an earlier entry.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;

public class KeyedFlagMap implements Condition {
	public boolean enabled;
	public HashMap entries = new HashMap();

	public KeyedFlagMap(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean evaluate() {
		return enabled;
	}

	public Condition lookup(Object key) {
		return (Condition) entries.get(key);
	}

	public void store(Object key, Condition condition) {
		entries.put(key, condition);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
