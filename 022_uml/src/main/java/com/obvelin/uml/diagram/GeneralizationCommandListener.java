package com.obvelin.uml.diagram;

/**
 * Marker type of the generalization wire parts; adds no members to GraphicalConnectionRules.
 */
public interface GeneralizationCommandListener extends GraphicalConnectionRules {

}
