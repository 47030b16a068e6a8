package com.obvelin.uml.diagram;

/**
 * Declares no members beyond those inherited from CompartmentHost.
 */
public interface EditModelMarker3 extends CompartmentHost{

}
