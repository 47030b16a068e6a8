/*
 * Marker interface that adds no members to GraphicalConnectionRules.
 */
package com.obvelin.uml.diagram;

public interface ValidatableNamed extends GraphicalConnectionRules {

}
