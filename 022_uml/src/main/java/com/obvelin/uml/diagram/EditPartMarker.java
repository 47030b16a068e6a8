/*
 * Marker interface extending ElementEditPolicy without declaring members of its own.
 */
package com.obvelin.uml.diagram;

public interface EditPartMarker extends ElementEditPolicy {
}
