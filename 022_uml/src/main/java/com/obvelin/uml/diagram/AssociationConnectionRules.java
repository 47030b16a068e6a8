/*
 * Marker interface that adds no members to the graphical connection rules it extends.
 */
package com.obvelin.uml.diagram;

public interface AssociationConnectionRules extends GraphicalConnectionRules {
}
