/*
 * Marker interface that extends EditPolicy2 and declares no members of its own.
 */
package com.obvelin.uml.diagram;

public interface ModelMarker extends EditPolicy2 {

}
