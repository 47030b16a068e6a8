package com.obvelin.uml.diagram;

import java.util.Map;

/**
 * Per-type helper the model validator creates for a classifier edit model or a Java type: the
 * type's element holder, taking the stereotype values a new-type wizard chose.
 */
public interface TypeModel extends JavaElementHolder {

	/**
	 * @param properties stereotype name to a map of its attribute values
	 */
	void setProperties(Map properties);
}
