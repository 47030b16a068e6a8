package com.obvelin.uml.diagram;

import java.util.Map;

/**
 * Dependency host that also exposes a property map and a name through getElementNameOrEmpty.
 */
public interface NamedPropertiesHolder extends DependencyHost
{	    
	  public Map getSlots();
	  public String getElementNameOrEmpty();
}
