/*
 * Adds no members of its own to GraphicalConnectionRules.
 */
package com.obvelin.uml.diagram;

public interface DiagramListener extends GraphicalConnectionRules {
}
