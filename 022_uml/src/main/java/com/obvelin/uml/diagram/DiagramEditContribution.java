/*
 * Marker interface that declares no members beyond those of LinkEditModelMarker.
 */
package com.obvelin.uml.diagram;

public interface DiagramEditContribution extends LinkEditModelMarker {

}
