package com.obvelin.uml.diagram;

import java.util.Map;

/**
 * Dependency host that also exposes a property map and a name through getName2.
 */
public interface NamedPropertiesHolder extends DependencyHost
{	    
	  public Map getSlots();
	  public String getName2();
}
