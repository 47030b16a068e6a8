package com.obvelin.uml.diagram;

/**
 * A classifier's compartment host that is also the host bound to its schema edit model; it
 * declares no members beyond those inherited.
 */
public interface EditModelMarker3 extends CompartmentHost, SchemaEditHost{

}
