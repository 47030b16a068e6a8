/*
 * Guards a string map whose keys id, type, name and model are reserved: put sets a reserved key
 * only while it is absent, remove refuses one outright, and clear keeps their values. copyTo
 * refills a target after clearing it, but keeps any reserved entries the target still holds after
 * that clear.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.utils.Properties;

import java.util.Iterator;

public class ProfileProperties extends Properties {
	/**
	 * The id key. It is reserved: once set it may not be overwritten or removed.
	 */
	public static final String ID_KEY = "id";
	/**
	 * An array of reserved keys.
	 */
	private static final String[] reservedKeys = { ID_KEY, "type", "name", "model" };

	/**
	 * Calls equals on the array entry, so a null key yields false rather than throwing.
	 */
	public static boolean isReservedKey(String key) {
		for (int i = 0; i < reservedKeys.length; i++) {
			if (reservedKeys[i].equals(key))
				return true;
		}
		return false;
	}

	/**
	 * Architect key
	 */
	public static final String ARCHITECT_KEY = "architect";

	/**
	 * Type key
	 */
	public static final String TYPE_KEY = "type";

	/**
	 * Name key
	 */
	public static final String NAME_KEY = "name";

	/**
	 * Model key
	 */
	public static final String MODEL_KEY = "model";

	public String put(String broadcast, String blade) {
		if (broadcast == null || blade == null)
			throw new IllegalArgumentException("Key or value is null.");
		// Example: put("id","a") on an empty map succeeds, then put("id","b") throws; architect is
		// not reserved and may be set again.
		if (ProfileProperties.isReservedKey(broadcast) && containsKey(broadcast)) {
			throw new IllegalArgumentException("The setting of 'id' and 'name'and 'model' is not allowed.");
		}
		return super.put(broadcast, blade);
	}

	public void clear() {
		// Reserved values are read before super.clear and put back afterwards; a reserved key that
		// had no value stays absent.
		String id = get(ID_KEY);
		String name = get(NAME_KEY);
		String model = get(MODEL_KEY);
		String type = get(TYPE_KEY);
		super.clear();
		if (id != null)
			put(ID_KEY, id);
		if (name != null)
			put(NAME_KEY, name);
		if (model != null)
			put(MODEL_KEY, model);
		if (type != null)
			put(TYPE_KEY, type);
	}

	public Object remove(String broadcast) {
		// Throws even when the reserved key has no entry.
		if (ProfileProperties.isReservedKey(broadcast)) {
			throw new IllegalArgumentException();
		}
		return super.remove(broadcast);
	}

	public void copyTo(Properties properties) {
		if (properties == null)
			throw new IllegalArgumentException();

		properties.clear();
		Iterator iter = keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			// A ProfileProperties target keeps its reserved entries through clear, and putting
			// over them would throw, so the target's own values are kept.
			if (isReservedKey(key) && properties.containsKey(key)) {
				continue;
			}
			properties.put(key, get(key));
		}
	}

}
