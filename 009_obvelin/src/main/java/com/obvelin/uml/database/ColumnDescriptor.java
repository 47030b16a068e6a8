package com.obvelin.uml.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values a dialog of the database diagram edits for one named item (a column, key, index or
 * mapping), each under its short key (the keys are in ColumnDescriptorUtil), and the descriptors
 * of its parts (the columns of a table).
 */
public class ColumnDescriptor {

	private String name;

	private final Map properties;

	private final List descriptors = new ArrayList();

	public ColumnDescriptor() {
		properties = new HashMap();
	}

	public ColumnDescriptor(int initialCapacity) {
		properties = new HashMap(initialCapacity);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the value under the key, or null when it has none.
	 */
	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * Returns the descriptors of the parts, in their order; callers change the list itself.
	 */
	public List getDescriptors() {
		return descriptors;
	}

	/**
	 * Returns the first part's descriptor of that name, or null when there is none.
	 */
	public ColumnDescriptor findDescriptor(String name) {
		for (int i = 0; i < descriptors.size(); i++) {
			ColumnDescriptor descriptor = (ColumnDescriptor) descriptors.get(i);
			if (name == null ? descriptor.getName() == null : name.equals(descriptor.getName())) {
				return descriptor;
			}
		}
		return null;
	}
}
