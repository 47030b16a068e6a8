package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface UseCaseAssociationView extends GraphicalConnectionRules {

}
