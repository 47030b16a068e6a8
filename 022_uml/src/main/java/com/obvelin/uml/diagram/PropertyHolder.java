/*
 * Extends NamedEditable with options set from a string array and read back as a map.
 */
package com.obvelin.uml.diagram;

import java.util.Map;

public interface PropertyHolder extends NamedEditable {

	public void setOptions(String[] options);

	public Map getOptions();

}
