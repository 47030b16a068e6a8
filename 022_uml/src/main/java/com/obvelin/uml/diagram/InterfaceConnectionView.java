package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface InterfaceConnectionView extends GraphicalConnectionRules {

}
