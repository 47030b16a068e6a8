package com.obvelin.uml.diagram;

/**
 * The controller of a use case association; adds no members to GraphicalConnectionRules.
 */
public interface UseCaseAssociationView extends GraphicalConnectionRules {
}
