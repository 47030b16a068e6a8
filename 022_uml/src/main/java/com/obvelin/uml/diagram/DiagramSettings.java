/*
 * Named editable settings with a validity flag, an options map, an item list and a setter for
 * excluded filter names.
 */
package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

public interface DiagramSettings extends NamedEditable{
	public boolean isValid();
	public void setValid(boolean valid);
	public Map getOptions();
	public void setFilters(String[] excludedFilters);
	public List getItems();
}
