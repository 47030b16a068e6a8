/*
 * Dependency host that also exposes a name through getName.
 */
package com.obvelin.uml.diagram;

public interface NamedElement2 extends DependencyHost {

	public String getName();
    
}
