package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One applied stereotype of a javadoc annotation: its uml_id and the properties written as tag
 * attributes. Two annotations are equal when id and properties are equal, which is how
 * AbstractUmlAnnotation compares its stereotype maps.
 */
public class StereotypeAnnotation implements IStereotypeAnnotation, Cloneable {

	private String id;

	private Map property = new HashMap();

	public StereotypeAnnotation(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map getProperty() {
		return property;
	}

	public void setProperty(Map property) {
		this.property = property;
	}

	public Set propertyKeySet() {
		return property.keySet();
	}

	public Collection propertyValues() {
		return property.values();
	}

	public boolean propertyContainsKey(String key) {
		return property.containsKey(key);
	}

	public boolean propertyContainsValue(String value) {
		return property.containsValue(value);
	}

	public String getProperty(String key) {
		return (String) property.get(key);
	}

	public String putProperty(String key, String value) {
		return (String) property.put(key, value);
	}

	public String removeProperty(String key) {
		return (String) property.remove(key);
	}

	public void clearProperty() {
		property.clear();
	}

	/**
	 * The copy has its own property map, so a working copy can be edited alone.
	 */
	public Object clone() {
		StereotypeAnnotation copy = new StereotypeAnnotation(id);
		copy.property = new HashMap(property);
		return copy;
	}

	public boolean equals(Object other) {
		if (!(other instanceof StereotypeAnnotation)) {
			return false;
		}
		StereotypeAnnotation sa = (StereotypeAnnotation) other;
		return (id == null ? sa.id == null : id.equals(sa.id)) && property.equals(sa.property);
	}

	public int hashCode() {
		return (id == null ? 0 : id.hashCode()) ^ property.hashCode();
	}
}
