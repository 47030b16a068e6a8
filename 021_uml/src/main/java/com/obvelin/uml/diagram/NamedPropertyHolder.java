/*
 * Interface extending SchemaEditHost with an element-name accessor and a raw property map.
 */
package com.obvelin.uml.diagram;

import java.util.Map;

public interface NamedPropertyHolder extends SchemaEditHost {

	public String getElementNameOrEmpty();

	public Map getProperties();
}
