package com.obvelin.uml.diagram;

/**
 * The controller of a generalization; adds no members to GraphicalConnectionRules.
 */
public interface GeneralizationCommandListener extends GraphicalConnectionRules {
}
