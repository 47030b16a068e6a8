/*
 * Marker interface that adds no members to LinkEditModelMarker.
 */
package com.obvelin.uml.diagram;

public interface DecoratedEditModel extends LinkEditModelMarker {
}
