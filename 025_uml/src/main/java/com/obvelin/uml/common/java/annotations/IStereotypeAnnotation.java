/*
 * Declares a stereotype given by an id and a map of named String properties. The map can be
 * replaced whole with setProperty or edited key by key through put, remove and clear.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IStereotypeAnnotation {

	public abstract String getId();

	public abstract void setId(String id);

	public abstract Map getProperty();

	public abstract void setProperty(Map property);

	public abstract Set propertyKeySet();

	public abstract Collection propertyValues();

	public abstract boolean propertyContainsKey(String key);

	public abstract boolean propertyContainsValue(String value);

	public abstract String getProperty(String key);

	public abstract String putProperty(String key, String value);

	public abstract String removeProperty(String key);

	public abstract void clearProperty();
}
