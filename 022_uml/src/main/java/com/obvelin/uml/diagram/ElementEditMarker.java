/*
 * Joins GraphicalConnectionRules under a marker name without adding members.
 */
package com.obvelin.uml.diagram;

public interface ElementEditMarker
extends GraphicalConnectionRules {
}
